package font;

import androidx.core.provider.FontsContractCompat;

/**
 * Reads the weight and italic flag of a font entry, for {@link FontFamilyLoader#findBestMatch}.
 */
public final class WeatherIconKeys implements FontFamilyLoader.FontStyleAccessor<FontsContractCompat.FontInfo> {
    @Override
    public int getWeight(FontsContractCompat.FontInfo font) {
        return font.getWeight();
    }

    @Override
    public boolean isItalic(FontsContractCompat.FontInfo font) {
        return font.isItalic();
    }
}
