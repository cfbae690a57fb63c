package com.android.library.graphics.effect;

// The effects listed here, with the exception of none, correspond to the effects defined in EffectFactory

public enum EffectName
{
	/**
	 * The default, meaning texture 0 is drawn unchanged and no effect is created. Every other
	 * value needs a matching case in EffectController.initEffect, which chooses its factory effect
	 * and parameters.
	 */
	none,
	// Adjusts the brightness of the image automatically
	autofix,
	
	// Maps the two colors indicated by the black and white parameters to black and white
	min_max_color_intensity,	
	
	// Adjusts the brightness of the image
	brightness,

	// Adjusts the contrast of the image
	contrast,
	
	// Simulates a cross-processed color effect
	cross_process,
	
	// Post-processes the image to make it look like a photograph that was taken "on-the-street"
	documentary,
	
	// Maps an image's dark colors to the first color, light colors to the second color, and combine intervening colors equally 
	duo_tone,
	
	// Adjusts backlighting of the image
	fill_light,
	
	// Distorts an image according to a fish-eye lens transformation
	fish_eye,	
	
	// Flips the image vertically
	flip_vertical,

    // Flips the image horizontally
    flip_horizontal,
     	
	// Introduces a noise pattern to the image
	grain,
	
	// Converts the input frame image to greyscale
	grayscale,
		
	// Applies a lomo-camera style effect to the image
	lomoish,

	// Produces a negative of the image
	negative,
	
	// Produces a "poster-like" version of the image
	posterize,
		
	// Rotates the image by an angle specified by the angle parameter
	rotate,
	
	// Adjusts the saturation of the image, such that the colors get less and less saturated or more and more saturated
	saturate,
	
	// Maps the color and intensity for each pixel in an image to a brownish tone reminiscent of old photographs
	sepia,
	
	// Sharpens the image
	sharpen,
	
	// Adjusts the warmness or coolness of an image
	temperature,
	
	// Tints the image with the color specified in the tint parameter
	tint,
	
	// Applies a vignette effect to the image
	vignette
}
