package com.android.launcher3.theme;

import java.util.List;

/**
 * Derives from the op list which optional buffers FilterBuffers allocates.
 */
class FilterFlags {
	// these flags tell us which of the scratch buffers, if any, we'll need
	final boolean needsBlurBuffer;
	final boolean needsScratchA;
	final boolean needsScratchB;
	final boolean needsScratchC;

	// scan the ops for the auxiliary buffers they use
	FilterFlags(List<FilterOperation> ops) {

		boolean tNeedsBlurBuffer = false;
		boolean tNeedsATmpBuffer = false;
		boolean tNeedsBTmpBuffer = false;
		boolean tNeedsCTmpBuffer = false;

		for (FilterOperation curOp : ops) {
			// skip ops that don't do anything
			if (curOp.op == 0) {
				continue;
			}
			// the work (blur) buffer is needed when an op reads from it or
			// writes to it
			if (curOp.sourceBuffer == FilterBuffers.FILTERBUFFER_BLUR || curOp.targetBuffer == FilterBuffers.FILTERBUFFER_BLUR) {
				tNeedsBlurBuffer = true;
			}

			// check if the average of each SOURCE buffer is used. If it's used then we need
			// to prepare it.
			if (curOp.sourceType == IconFilters.SCRATCH_SBUFFER) {
				if (curOp.sourceBuffer == FilterBuffers.FILTERBUFFER_INPUT) {
					tNeedsATmpBuffer = true;
				}
				if (curOp.sourceBuffer == FilterBuffers.FILTERBUFFER_BLUR) {
					tNeedsBTmpBuffer = true;
				}
				if (curOp.sourceBuffer == FilterBuffers.FILTERBUFFER_OUT) {
					tNeedsCTmpBuffer = true;
				}
			}
		}
		needsBlurBuffer = tNeedsBlurBuffer;
		needsScratchA = tNeedsATmpBuffer;
		needsScratchB = tNeedsBTmpBuffer;
		needsScratchC = tNeedsCTmpBuffer;
	}
}
