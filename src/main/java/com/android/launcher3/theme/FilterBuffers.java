package com.android.launcher3.theme;

import java.util.List;

/**
 * Preallocated buffers for one filter list, reused across icons to avoid allocating per icon.
 */
class FilterBuffers {

	// indices of the buffers a filter operation can read from or write to
	final static int FILTERBUFFER_INPUT = 0;
	final static int FILTERBUFFER_BLUR = 1;
	final static int FILTERBUFFER_OUT = 2;

	// to avoid the overhead of repeated dynamic memory allocation, we use
	// maximum dimensions for the buffers.
	private int pixelCount = 10000;

	// which auxiliary buffers the filter operations need
	final FilterFlags flags;

	// the filter operations
	final List<FilterOperation> filters;

	// packed ARGB pixels of the bitmap
	final int[] pixels;

	// these are the intermediate processing buffers.
	// our buffer format stores the various channels as float[] values.
	final float[][] inputChannels; // filter input buffer
	final float[][] workChannels; // filter work buffer
	final float[][] outputChannels; // filter output buffer

	// these buffers are used internally by the filtering logic, so
	// we allocate them only if they are needed.
	final float[] scratchA;
	final float[] scratchB;
	final float[] scratchC;

	/**
	 * maxSize is the icon edge length; e.g. 96 gives 9216 pixels per channel.
	 */
	FilterBuffers(int maxSize, List<FilterOperation> ops) {
		// Sets the maximum image resolution. This lets us allocate buffers
		// up-front and reuse them for multiple operations.
		pixelCount = (maxSize * maxSize);

		// keep our filter ops
		filters = ops;

		// check which of this list of filter operations will require
		// auxiliary buffers
		flags = new FilterFlags(ops);

		pixels = new int[pixelCount];

		inputChannels = new float[4][pixelCount];
		outputChannels = new float[4][pixelCount];

		// we allocate auxiliary buffers if they will  be needed
		workChannels = flags.needsBlurBuffer ? new float[4][pixelCount] : null;
		
		scratchA = flags.needsScratchA ? new float[pixelCount] : null;
		scratchB = flags.needsScratchB ? new float[pixelCount] : null;
		scratchC = flags.needsScratchC ? new float[pixelCount] : null;
		
	}

	public int getPixelCount() {
		return pixelCount;
	}
}
