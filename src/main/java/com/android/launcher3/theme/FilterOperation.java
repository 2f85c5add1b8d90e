package com.android.launcher3.theme;

/**
 * One shader.xml operation: what it does (op), the buffer and channel it writes, and its source:
 * the source buffer (group), kind (avg) and channel (avgchannel), or a manual value.
 */
class FilterOperation {
	int op;
	int group;
	int buffer;
	int targetChannel;
	int avg;
	int avgchannel;
	float value;

	FilterOperation(int op, int targetBuffer, int targetChannel, int outputBuffer, int outputType,
			int outputChannel, float manualInput) {
		this.op = op;
		this.buffer = targetBuffer;
		this.targetChannel = targetChannel;
		this.group = outputBuffer;
		this.avg = outputType;
		this.avgchannel = outputChannel;
		this.value = manualInput;
	}
}
