/*
 * Loads typefaces by copying font bytes from a stream or a resource into a temporary file,
 * creating the typeface from that file and then deleting the file. findBestMatch picks the closest
 * font in a set by weight and italic flag. The two remaining creation methods throw in this class.
 */
package font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;

public class FontFamilyLoader {

    public FontFamilyLoader() {
        new ConcurrentHashMap<>();
    }

    /**
     * Reads the weight and italic flag from a font object of type T, so matching logic can work on
     * any font description.
     */
    public interface FontStyleAccessor<T> {
        int getWeight(T t);

        boolean isItalic(T t);
    }

    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        File tempFile = TypefaceCompatUtil.getTempFile(context);
        // Each failure returns null rather than throwing: no temp file, a failed copy, or a
        // RuntimeException from createFromFile.
        if (tempFile == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyToFile(tempFile, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temporary copy is only needed while the typeface is created
            tempFile.delete();
        }
    }

    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        File tempFile = TypefaceCompatUtil.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyToFile(tempFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public FontsContractCompat.FontInfo findBestMatch(int style, FontsContractCompat.FontInfo[] fonts) {
        WeatherIconKeys weatherIconKeys = new WeatherIconKeys();
        // Bit 1 of style selects weight 700, otherwise 400; bit 2 requests italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontsContractCompat.FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontsContractCompat.FontInfo font : fonts) {
            // Weight distance counts twice and an italic mismatch adds 1. For bold italic, a 700
            // upright font scores 1 and a 600 italic one scores 200. Ties keep the earlier font,
            // and an empty array returns null.
            int score = (Math.abs(weatherIconKeys.getWeight(font) - targetWeight) * 2) + (weatherIconKeys.isItalic(font) == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    public Typeface createFromFontArray(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        // This base class gives no implementation and throws a NullPointerException
        throw null;
    }

    public Typeface createFromFontInfo(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        // This base class gives no implementation and throws a NullPointerException
        throw null;
    }
}
