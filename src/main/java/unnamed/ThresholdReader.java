/*
 * Binarizes an image with local thresholds. For images at least 40 pixels in each direction it
 * computes one black point per 8x8 block, then thresholds each block against the average of a 5x5
 * neighbourhood of block black points. Smaller images fall back to GlobalHistogramBinarizer. The
 * result is cached on the instance, so getBlackMatrix computes it only once.
 */
package unnamed;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;

public final class ThresholdReader extends GlobalHistogramBinarizer {

  public BitMatrix bitMatrix;


  public ThresholdReader(LuminanceSource source) {
    super(source);
  }

  /**
   * Each new source gets a fresh instance, so the cached matrix is never shared between sources.
   */
  @Override
  public Binarizer createBinarizer(LuminanceSource source) {
    return new ThresholdReader(source);
  }

  // Thresholds the image in blocks of 8x8 pixels and caches the result.
  @Override
  public BitMatrix getBlackMatrix() throws NotFoundException {
    if (bitMatrix != null) {
      return bitMatrix;
    }
    LuminanceSource source = getLuminanceSource();
    int width = source.getWidth();
    int height = source.getHeight();
    if (width >= 40 && height >= 40) {
      byte[] luminances = source.getMatrix();
      // Block counts round up: a width of 45 gives 5 + 1 = 6 blocks. The last block's offset is
      // then clamped to 45 - 8 = 37, so it overlaps the block before it.
      int subWidth = width >> 3;
      if ((width & 7) != 0) {
        subWidth++;
      }
      int subHeight = height >> 3;
      if ((height & 7) != 0) {
        subHeight++;
      }
      int[][] blackPoints = computeBlockThresholds(luminances, subWidth, subHeight, width, height);

      BitMatrix newMatrix = new BitMatrix(width, height);
      binarizeBlocks(luminances, subWidth, subHeight, width, height, blackPoints, newMatrix);
      bitMatrix = newMatrix;
    } else {
      // If the image is too small, fall back to the global histogram approach.
      bitMatrix = super.getBlackMatrix();
    }
    return bitMatrix;
  }

  public static void binarizeBlocks(byte[] luminances, int subWidth, int subHeight, int width, int height, int[][] blackPoints, BitMatrix newMatrix) {
    int maxYOffset = height - 8;
    int maxXOffset = width - 8;
    for (int y = 0; y < subHeight; y++) {
      int yoffset = y << 3;
      if (yoffset > maxYOffset) {
        yoffset = maxYOffset;
      }
      // Clamping the centre to the range 2 to subHeight-3 keeps the 5x5 window inside the grid;
      // with height 40, subHeight is 5 and every row uses centre 2. The 40-pixel minimum
      // guarantees at least 5 blocks, so this range is never empty.
      int top = clamp(y, 2, subHeight - 3);
      for (int x = 0; x < subWidth; x++) {
        int xoffset = x << 3;
        if (xoffset > maxXOffset) {
          xoffset = maxXOffset;
        }
        int left = clamp(x, 2, subWidth - 3);
        int sum = 0;
        for (int z = -2; z <= 2; z++) {
          int[] blackRow = blackPoints[top + z];
          sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
        }
        int average = sum / 25;
        setBlackBlock(luminances, xoffset, yoffset, average, width, newMatrix);
      }
    }
  }

  public static void setBlackBlock(byte[] luminances, int xOffset, int yOffset, int average, int stride, BitMatrix newMatrix) {
    int offset = yOffset * stride + xOffset;
    for (int j = 0; j < 8; j++) {
      for (int k = 0; k < 8; k++) {
        // Pixels at or below the threshold are set black. stride is the full image width, so
        // offset moves down one image row on each pass.
        if ((luminances[offset + k] & 0xff) <= average) {
          newMatrix.set(xOffset + k, yOffset + j);
        }
      }
      offset += stride;
    }
  }

  public static int[][] computeBlockThresholds(byte[] luminances, int subWidth, int subHeight, int width, int height) {
    int maxYOffset = height - 8;
    int maxXOffset = width - 8;
    int[][] blackPoints = new int[subHeight][subWidth];
    for (int y = 0; y < subHeight; y++) {
      int yoffset = y << 3;
      if (yoffset > maxYOffset) {
        yoffset = maxYOffset;
      }
      for (int x = 0; x < subWidth; x++) {
        int xoffset = x << 3;
        if (xoffset > maxXOffset) {
          xoffset = maxXOffset;
        }
        int sum = 0;
        int min = 255;
        int max = 0;
        for (int yy = 0, offset = yoffset * width + xoffset; yy < 8; yy++, offset += width) {
          for (int xx = 0; xx < 8; xx++) {
            int pixel = luminances[offset + xx] & 0xFF;
            sum += pixel;
            // still looking for good contrast
            if (pixel < min) {
              min = pixel;
            }
            if (pixel > max) {
              max = pixel;
            }
          }
          // short-circuit min/max tests once dif above threshold
          if (max - min > 24) {
            for (yy++, offset += width; yy < 8; yy++, offset += width) {
              for (int xx = 0; xx < 8; xx++) {
                sum += luminances[offset + xx] & 0xFF;
              }
            }
          }
        }
        // sum >> 6 divides by the 64 pixels in the block.
        int average = sum >> 6;
        // Flat blocks get min / 2, unless a weighted average of the blocks above, to the left
        // (counted twice) and above-left is larger than min; in that case the neighbour value is
        // used. The first row and the first column always keep min / 2.
        if (max - min <= 24) {
          average = min / 2;
          if (y > 0 && x > 0) {
            int averageNeighborBlackPoint = (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4;
            if (min < averageNeighborBlackPoint) {
              average = averageNeighborBlackPoint;
            }
          }
        }
        blackPoints[y][x] = average;
      }
    }
    return blackPoints;
  }

  public static int clamp(int value, int min, int max) {
    return value < min ? min : value > max ? max : value;
  }
}
