package com.android.launcher3.theme;

/**
 * One shader.xml operation: what it does (op), the buffer and channel it writes, and its source:
 * the source buffer, kind and channel, or a manual value.
 */
class FilterOperation {
	int op;
	int sourceBuffer;
	int targetBuffer;
	int targetChannel;
	int sourceType;
	int sourceChannel;
	float value;

	FilterOperation(int op, int targetBuffer, int targetChannel, int sourceBuffer, int sourceType,
			int sourceChannel, float manualInput) {
		this.op = op;
		this.targetBuffer = targetBuffer;
		this.targetChannel = targetChannel;
		this.sourceBuffer = sourceBuffer;
		this.sourceType = sourceType;
		this.sourceChannel = sourceChannel;
		this.value = manualInput;
	}
}
