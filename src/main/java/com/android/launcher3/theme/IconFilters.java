package com.android.launcher3.theme;

import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;

import com.android.launcher3.LauncherConfig;

import org.xmlpull.v1.XmlPullParser;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Interprets "exec" operations from a theme resource and applies them to icon bitmaps, using float
 * channel buffers sized once per FilterBuffers.
 */
public class IconFilters {

	// channel indices inside a buffer
	private final static int ALPHA = 0;
	private final static int RED = 1;
	private final static int GREEN = 2;
	private final static int BLUE = 3;

	/**
	 * WORKBUFFER and OUTBUFFER share values 1 and 2 with FILTERBUFFER_BLUR and FILTERBUFFER_OUT,
	 * so ops parsed with either name compare equal here.
	 */
	private final static int WORKBUFFER = 1;
	private final static int OUTBUFFER = 2;

	// kinds of operation input
	private final static int AVERAGE = 0; // alpha-weighted average of a buffer
	final static int SCRATCH_SBUFFER = 1; // per-pixel mean of the colour channels
	private final static int CHANNEL_CBUFFER = 2; // one channel of a buffer
	private final static int INPUTFLOAT = 3; // manual value

	// filter operations
	private final static int FILTER_OP_WRITE = 1;
	private final static int FILTER_OP_MUL = 2;
	private final static int FILTER_OP_DIV = 3;
	private final static int FILTER_OP_ADD = 4;
	private final static int FILTER_OP_SUB = 5;

	// parse the provided resource buffer and return a set of FilterBuffers,
	// or null if parsing fails
	static FilterBuffers parseFilterState(XmlResourceParser parser) {

		// The buffers are sized from the icon size read now; later bitmaps with more pixels than
		// its square are returned unfiltered.
		int currentIconSize = LauncherConfig.getInstance().iconSize;

		List<FilterOperation> ops = new LinkedList<FilterOperation>();

		try {

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					// only process exec elements
					if (parser.getName().compareTo("exec") == 0) {
						// this should always be the case...
						if (parser.getAttributeCount() == 3) {

							FilterOperation op = parseOperation(parser
									.getAttributeValue(0), parser
									.getAttributeValue(1), parser
									.getAttributeValue(2));

							// parseOperation never returns null; an op that failed on its operator
							// letter has op 0 and is skipped when applied.
							if (op != null) {
								ops.add(op);
							}

						}
					}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			// Any parse or I/O failure discards every op read so far rather than returning a
			// partial list.
			return null;
		}

		return new FilterBuffers(currentIconSize, ops);
	}

	/*
	 * Parse a single individual filter operation. Parsing stops at the first
	 * invalid attribute; the values read up to that point are kept.
	 */
	private static FilterOperation parseOperation(String target,
			String operator, String conversion) {

		int op = 0;
		int targetBuffer = OUTBUFFER;
		int targetChannel = ALPHA;
		int sourceChannel = ALPHA;
		int sourceType = CHANNEL_CBUFFER;
		int sourceBuffer = FilterBuffers.FILTERBUFFER_INPUT;
		float manualInput = 0.0f;

		try {
			// An empty attribute throws StringIndexOutOfBoundsException, caught below, which
			// leaves the defaults in place.
			switch (operator.charAt(0)) {
			case 'A':
				op = FILTER_OP_ADD;
				break;
			case 'W':
				op = FILTER_OP_WRITE;
				break;
			case 'D':
				op = FILTER_OP_DIV;
				break;
			case 'M':
				op = FILTER_OP_MUL;
				break;
			case 'S':
				op = FILTER_OP_SUB;
				break;
			default:
				throw new Exception();
			}

			// get the TARGET BUFFER
			switch (target.charAt(0)) {
			case 'B':
				targetBuffer = FilterBuffers.FILTERBUFFER_BLUR;
				break;
			case 'O':
				targetBuffer = FilterBuffers.FILTERBUFFER_OUT;
				break;
			default:
				throw new Exception();
			}

			// get the TARGET CHANNEL
			switch (target.charAt(1)) {
			case 'B':
				targetChannel = BLUE;
				break;
			case 'G':
				targetChannel = GREEN;
				break;
			case 'R':
				targetChannel = RED;
				break;
			case 'A':
				targetChannel = ALPHA;
				break;
			default:
				throw new Exception();
			}

			// determine SOURCE BUFFER

			boolean manual = false;

			switch (conversion.charAt(0)) {
			case 'B':
				sourceBuffer = FilterBuffers.FILTERBUFFER_BLUR;
				sourceType = CHANNEL_CBUFFER;
				break;
			case 'O':
				sourceBuffer = FilterBuffers.FILTERBUFFER_OUT;
				sourceType = CHANNEL_CBUFFER;
				break;
			case 'I':
				sourceBuffer = FilterBuffers.FILTERBUFFER_INPUT;
				sourceType = CHANNEL_CBUFFER;
				break;
			default:
				manualInput = Float.parseFloat(conversion);
				manual = true;
				sourceBuffer = FilterBuffers.FILTERBUFFER_INPUT;
				sourceType = INPUTFLOAT;
				break;
			}

			// now determine the SOURCE CHANNEL (as long as this isn't a manual
			// value)

			if (!manual) {
				switch (conversion.charAt(1)) {
				case 'B':
					sourceChannel = BLUE;
					break;
				case 'G':
					sourceChannel = GREEN;
					break;
				case 'R':
					sourceChannel = RED;
					break;
				case 'A':
					break;
				case 'I':
					// "I" as the second letter selects the per-pixel RGB mean of the chosen
					// buffer, not a single channel.
					sourceType = SCRATCH_SBUFFER;
					break;
				case 'H':
					sourceType = AVERAGE;
					break;
				default:
					throw new Exception();
				}
			}

		} catch (Exception e) {
			// keep the values parsed so far
		}

		// A partly parsed op is still returned; e.g. "OR","M","xx" fails at the float and yields
		// multiply output red by input alpha.
		return new FilterOperation(op, targetBuffer, targetChannel,
				sourceBuffer, sourceType, sourceChannel, manualInput);
	}

	/*
	 * This should be called to apply a compiled set of FilterOperations to a
	 * Bitmap input.
	 */
	static Bitmap applyFilters(Bitmap input, FilterBuffers buffers) {

		// Read before the null check, so buffers must be non-null even when input is null.
		List<FilterOperation> ops = buffers.filters;

		if (input == null) {
			return null;
		}

		int iconWidth = input.getWidth();
		int iconHeight = input.getHeight();

		int pixelCount = iconWidth * iconHeight;

		// check the bitmap's resolution. If the processing buffers can't
		// accomodate this image then return unmodified.
		if (pixelCount > buffers.getPixelCount()) {
			return input;
		}

		/*
		 * We aggressively cache the key buffers in local variables so the loops
		 * won't have to dereference the FilterBuffers structure.
		 */
		int[] pixels = buffers.pixels;
		float[][] inputBuffer = buffers.inputChannels;
		float[][] workBuffer = buffers.workChannels;
		float[][] outputBuffer = buffers.outputChannels;
		float[] scratchA = buffers.scratchA;
		float[] scratchB = buffers.scratchB;
		float[] scratchC = buffers.scratchC;

		// extract the image into the input float[] buffer.

		input
				.getPixels(pixels, 0, iconWidth, 0, 0, iconWidth, iconHeight);

		// Splits each packed ARGB int into four 0..255 floats, e.g. 0x80FF0000 gives alpha 128,
		// red 255, green 0, blue 0.
		for (int i = 0; i < pixelCount; i++) {

			// channels are stored in this order in intermediate buffers:
			// - alpha
			// - red
			// - green
			// - blue
			inputBuffer[BLUE][i] = pixels[i] & 0xFF;
			inputBuffer[GREEN][i] = (pixels[i] >> 8) & 0xFF;
			inputBuffer[RED][i] = (pixels[i] >> 16) & 0xFF;
			inputBuffer[ALPHA][i] = (pixels[i] >> 24) & 0xFF;

		}

		/*
		 * We look up appropriate input and output buffers in advance rather
		 * than have to repeatedly look them up inside loops.
		 */

		// Don't infatuate over the declarations below; they're just to
		// suspend the compiler's disbelief. The compiler looks at the
		// lack of explicit initialization and wants to reject the code
		// despite the fact that the logic below never reads from these
		// variables without previously ensuring that they're initialized.
		float[] fillArray = null;
		float fillFloat = 0.0f;
		float[] sourceArray = null;
		boolean inputBufferAvgCalculated = false;
		boolean workBufferAvgCalculated = false;
		boolean outputBufferAvgCalculated = false;
		float inputBufferAvg = 0.0f;
		float workBufferAvg = 0.0f;
		float outputBufferAvg = 0.0f;
		boolean scratchAAvgCalculated = false;
		boolean scratchBAvgCalculated = false;
		boolean scratchCAvgCalculated = false;

		// process each op in our list
		for (FilterOperation curOp : ops) {

			// null ops are skipped.
			// per java semantics an int is zero-initialized by default,
			// and null op is also 0 to give us a guaranteed no-op.

			if (curOp.op == 0) {
				// Op 0 marks an op whose operator letter was not recognised.
				continue;
			}

			// average of a whole buffer
			if (curOp.sourceType == AVERAGE) {
				// Buffer averages are computed lazily and cached until an op writes to that
				// buffer.
				if (curOp.sourceBuffer == FilterBuffers.FILTERBUFFER_INPUT) {
					if (!inputBufferAvgCalculated) {
						inputBufferAvg = averageChannel(inputBuffer, pixelCount);
						inputBufferAvgCalculated = true;
					}
					fillFloat = inputBufferAvg;
				}
				// workBuffer is null unless FilterFlags saw the blur buffer used, so these
				// branches rely on that scan matching.
				if (curOp.sourceBuffer == WORKBUFFER) {
					if (!workBufferAvgCalculated) {
						workBufferAvg = averageChannel(workBuffer, pixelCount);
						workBufferAvgCalculated = true;
					}
					fillFloat = workBufferAvg;
				}
				if (curOp.sourceBuffer == OUTBUFFER) {
					if (!outputBufferAvgCalculated) {
						outputBufferAvg = averageChannel(outputBuffer, pixelCount);
						outputBufferAvgCalculated = true;
					}
					fillFloat = outputBufferAvg;
				}
			}

			// per-pixel mean of the colour channels
			if (curOp.sourceType == SCRATCH_SBUFFER) {
				if (curOp.sourceBuffer == FilterBuffers.FILTERBUFFER_INPUT) {
					if (!scratchAAvgCalculated) {
						// The scratch arrays are allocated only when FilterFlags marks them; every
						// SCRATCH_SBUFFER source group must be covered there.
						computeMeanRgb(scratchA, inputBuffer, pixelCount);
						scratchAAvgCalculated = true;
					}
					sourceArray = scratchA;
				}
				if (curOp.sourceBuffer == WORKBUFFER) {
					if (!scratchBAvgCalculated) {
						computeMeanRgb(scratchB, workBuffer, pixelCount);
						scratchBAvgCalculated = true;
					}
					sourceArray = scratchB;
				}
				if (curOp.sourceBuffer == OUTBUFFER) {
					if (!scratchCAvgCalculated) {
						computeMeanRgb(scratchC, outputBuffer, pixelCount);
						scratchCAvgCalculated = true;
					}
					sourceArray = scratchC;
				}
			}

			// source buffer
			if (curOp.sourceType == CHANNEL_CBUFFER) {
				if (curOp.sourceBuffer == FilterBuffers.FILTERBUFFER_INPUT) {
					sourceArray = inputBuffer[curOp.sourceChannel];
				}
				if (curOp.sourceBuffer == WORKBUFFER) {
					sourceArray = workBuffer[curOp.sourceChannel];
				}
				if (curOp.sourceBuffer == OUTBUFFER) {
					sourceArray = outputBuffer[curOp.sourceChannel];
				}
			}
			// manual value
			if (curOp.sourceType == INPUTFLOAT) {
				fillFloat = curOp.value;
			}
			// target buffer
			if (curOp.targetBuffer == WORKBUFFER) {
				fillArray = workBuffer[curOp.targetChannel];
			}
			if (curOp.targetBuffer == FilterBuffers.FILTERBUFFER_OUT) {
				fillArray = outputBuffer[curOp.targetChannel];
			}

			// now apply the op
			switch (curOp.op) {

			case FILTER_OP_WRITE:
				// fillFloat and sourceArray carry over from earlier ops; every op sets the one its
				// source kind reads.
				if (curOp.sourceType == AVERAGE || curOp.sourceType == INPUTFLOAT) {
					Arrays.fill(fillArray, fillFloat);
				}
				// Copies only pixelCount entries, so a smaller icon leaves stale values past that
				// range.
				if (curOp.sourceType == SCRATCH_SBUFFER || curOp.sourceType == CHANNEL_CBUFFER) {
					System.arraycopy(sourceArray, 0, fillArray, 0,
							pixelCount);
				}
				break;

			case FILTER_OP_ADD:
				if (curOp.sourceType == AVERAGE || curOp.sourceType == INPUTFLOAT) {
					for (int i = 0; i < pixelCount; i++) {
						fillArray[i] += fillFloat;
					}
				}
				if (curOp.sourceType == SCRATCH_SBUFFER || curOp.sourceType == CHANNEL_CBUFFER) {
					for (int i = 0; i < pixelCount; i++) {
						fillArray[i] += sourceArray[i];
					}
				}
				break;

			case FILTER_OP_SUB:
				if (curOp.sourceType == AVERAGE || curOp.sourceType == INPUTFLOAT) {
					for (int i = 0; i < pixelCount; i++) {
						fillArray[i] -= fillFloat;
					}
				}
				if (curOp.sourceType == SCRATCH_SBUFFER || curOp.sourceType == CHANNEL_CBUFFER) {
					for (int i = 0; i < pixelCount; i++) {
						fillArray[i] -= sourceArray[i];
					}
				}
				break;

			case FILTER_OP_DIV:
				if (curOp.sourceType == AVERAGE || curOp.sourceType == INPUTFLOAT) {
					// Multiplies by the reciprocal instead of dividing per pixel; dividing by 0
					// gives Infinity, clamped to 255 or 0 on output.
					fillFloat = 1 / fillFloat;
					for (int i = 0; i < pixelCount; i++) {
						fillArray[i] *= fillFloat;
					}
				}
				if (curOp.sourceType == SCRATCH_SBUFFER || curOp.sourceType == CHANNEL_CBUFFER) {
					for (int i = 0; i < pixelCount; i++) {
						// A zero source pixel gives Infinity or NaN; NaN casts to 0 when written
						// back.
						fillArray[i] /= sourceArray[i];
					}
				}
				break;

			case FILTER_OP_MUL:
				if (curOp.sourceType == AVERAGE || curOp.sourceType == INPUTFLOAT) {
					for (int i = 0; i < pixelCount; i++) {
						fillArray[i] *= fillFloat;
					}
				}
				if (curOp.sourceType == SCRATCH_SBUFFER || curOp.sourceType == CHANNEL_CBUFFER) {
					for (int i = 0; i < pixelCount; i++) {
						fillArray[i] *= sourceArray[i];
					}
				}
				break;

			default:
				break;
			}

			// finally, reset the calculated flags on whatever buffer we
			// modified so we'll recalculate as necessary

			if (curOp.targetBuffer == WORKBUFFER) {
				workBufferAvgCalculated = false;
				scratchBAvgCalculated = false;
			}
			if (curOp.targetBuffer == FilterBuffers.FILTERBUFFER_OUT) {
				outputBufferAvgCalculated = false;
				scratchCAvgCalculated = false;
			}

		}

		// and now we need to write out the result!
		int alpha, red, green, blue;

		for (int i = 0; i < pixelCount; i++) {
			// The float-to-int cast truncates toward zero before clamping, e.g. 255.9 becomes 255
			// and -0.5 becomes 0.
			alpha = (int) outputBuffer[ALPHA][i];
			red = (int) outputBuffer[RED][i];
			green = (int) outputBuffer[GREEN][i];
			blue = (int) outputBuffer[BLUE][i];

			if (alpha > 255) {
				alpha = 255;
			} else if (alpha < 0) {
				alpha = 0;
			}
			if (red > 255) {
				red = 255;
			} else if (red < 0) {
				red = 0;
			}
			if (green > 255) {
				green = 255;
			} else if (green < 0) {
				green = 0;
			}
			if (blue > 255) {
				blue = 255;
			} else if (blue < 0) {
				blue = 0;
			}

			// Repacks clamped channels as ARGB, alpha in the top byte, matching the extraction
			// order.
			pixels[i] = (alpha << 8) | red;
			pixels[i] <<= 8;
			pixels[i] |= green;
			pixels[i] <<= 8;
			pixels[i] |= blue;

		}

		// Falls back to ARGB_8888 when the input's config is unknown.
		return Bitmap
				.createBitmap(pixels, iconWidth, iconHeight,
						input.getConfig() != null ? input
								.getConfig() : Bitmap.Config.ARGB_8888);
	}

	/*
	 * calculates the alpha-weighted average of the mean of the 3 colour
	 * components; the alpha channel itself will not be affected.
	 */
	private static float averageChannel(float[][] channel, int pixelCount) {
		double div = 0;
		double out = 0;

		for (int i = 0; i < pixelCount; i++) {
			out += channel[ALPHA][i] * (channel[RED][i] + channel[GREEN][i] + channel[BLUE][i]) / 3.0f;
			div += channel[ALPHA][i];
		}
		// a fully transparent buffer has no weight: its average is 0, not NaN
		return div != 0 ? (float) (out / div) : 0f;
	}

	// calculate the sum of all 3 components divided by 3
	private static void computeMeanRgb(float[] buffer, float[][] channels,
			int pixelCount) {
		for (int i = 0; i < pixelCount; i++) {
			buffer[i] = (channels[RED][i] + channels[GREEN][i] + channels[BLUE][i])
					/ 3f;
		}
	}
}
