package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.lang.reflect.Array;

/**
 * Fixed 3x3 convolution kernel.
 */
public class ConvolutionKernel {

	public double[][] matrix; //stores the actual kernel
	public double divisor; //stores a divisor to apply to the kernel
	public double offset; //stores an offset to add to the result
	
	/**
	 * The default offset is 1, so callers wanting no bias must set it to 0.
	 */
	public ConvolutionKernel(int size) {
		matrix = new double[size][size];
		divisor = 1;
		offset = 1;
	}
	
	/**
	 * Rounds half up, so "2.5" gives 3; non-numeric input throws NumberFormatException.
	 */
	public static int parseRoundedInt(String s) {
		return (int)(Math.round(Double.parseDouble(s)));
	}
	
	//Perform a convolution on the source image with a user defined kernel
	public static Bitmap convolve(Bitmap source, ConvolutionKernel passedKernel) {
		// The size is hardcoded to 3 and ignores the kernel's own size.
		int size = 3;
		int[][] pixelData = new int[size][size]; //stores source pixel data
		
		int width = source.getWidth();
		int height = source.getHeight();
		
		//create a new empty bitmap
		Bitmap result = Bitmap.createBitmap(width, height, source.getConfig());
		
		//loop over every pixel in the source image, except the border pixels
		for (int x = 0; x < width - 2; x++) {
			for (int y = 0; y < height - 2; y++) {				
				for (int i = 0; i < size; i++) { //loop in the size of the kernel
					for (int j = 0; j < size; j++) {
						pixelData[i][j] = (int) (source.getPixel(x + i, y + j));
					}
				}
				
				// Alpha comes from the centre pixel and is not convolved.
				int a = Color.alpha(pixelData[1][1]);
				
				//perform a convolution on the current pixel
				int rSum = 0, gSum = 0, bSum = 0; int rColor, gColor, bColor;
				for (int i = 0; i < size; i++) { //loop in the size of the kernel
					for (int j = 0; j < size; j++) {

						rColor = Color.red(pixelData[i][j]);
						gColor = Color.green(pixelData[i][j]);
						bColor = Color.blue(pixelData[i][j]);

						// The product is truncated to int on each add.
						rSum += rColor * passedKernel.matrix[i][j];
						gSum += gColor * passedKernel.matrix[i][j];
						bSum += bColor * passedKernel.matrix[i][j];
					}
				}
				
				// Each channel is clamped to 0..255 after division and offset.
				int finalR = (int)((rSum / passedKernel.divisor) + passedKernel.offset);
				if (finalR < 0) finalR = 0; else if (finalR > 255) finalR = 255;
				int finalG = (int)((gSum / passedKernel.divisor) + passedKernel.offset);
				if (finalG < 0) finalG = 0; else if (finalG > 255) finalG = 255;
				int finalB = (int)((bSum / passedKernel.divisor) + passedKernel.offset);
				if (finalB < 0) finalB = 0; else if (finalB > 255) finalB = 255;

				// Window origin (x, y) maps to centre (x+1, y+1).
				result.setPixel(x + 1, y + 1, Color.argb(a, (int)finalR, (int)finalG, (int)finalB));
			}
		}
		
		return result;
	}
	
	/**
	 * Copies only the top-left 3x3, so newMatrix must be at least 3x3.
	 */
	public void setMatrix(double[][] newMatrix) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				matrix[i][j] = newMatrix[i][j];
			}
		}
	}
}
