/*
 * Two routes build a Typeface. Font files go through createFromFontFiles, selectFontFile and
 * createFromStream; resource families go through createFromFamily, selectFontVariant and
 * TypefaceFactory. Both routes use selectBestMatch to pick one variant for the requested style.
 * The stream and resource routes copy the bytes into a temp file because Typeface.createFromFile
 * needs a path. familyCache is the only shared state: createFromFamily writes it through
 * cacheFamily, and findFamilyByTypeface reads it, so a Typeface object can be mapped back to its
 * family.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds Typefaces from font files, streams and resource families, and records which family
 * produced each Typeface.
 */
public class FontFamilyTypefaceLoader {

    /**
     * Lets selectBestMatch read weight and italic from either entry type without a shared base
     * class.
     */
    public interface FontStyleAccessor<T> {
        int getWeight(T value);
        boolean isItalic(T value);
    }

    // Picks the candidate closest to the requested style; weight counts twice as much as italic
    public static <T> T selectBestMatch(T[] candidates, int style, FontStyleAccessor<T> accessor) {
        // Example for BOLD (weight 700, upright): upright 700 scores 0, italic 700 scores 1, and
        // upright 400 scores 600. Ties keep the earlier candidate because the comparison is
        // strict. An empty array gives null.
        final boolean targetBold = (style & Typeface.BOLD) != 0;
        // Only the BOLD and ITALIC bits are read, so every requested style maps to weight 400 or
        // 700.
        final int targetWeight = targetBold ? 700 : 400;
        final boolean targetItalic = (style & Typeface.ITALIC) != 0;
        T bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        for (T candidate : candidates) {
            final int weightDiff = Math.abs(accessor.getWeight(candidate) - targetWeight);
            final int styleDiff = (accessor.isItalic(candidate) == targetItalic) ? 0 : 1;
            // Doubling the weight gap makes any weight mismatch cost at least 2 and an italic
            // mismatch only 1. Weight is therefore decided first, and italic only separates
            // candidates at equal weight distance.
            final int score = weightDiff * 2 + styleDiff;
            // The null test takes the first candidate whatever its score.
            if (bestMatch == null || bestScore > score) {
                bestMatch = candidate;
                bestScore = score;
            }
        }
        return bestMatch;
    }

    /**
     * Keyed by the Typeface's native handle. Nothing here removes entries.
     */
    public ConcurrentHashMap<Long, FontResourceParser.FontFamilyEntry> familyCache =
            new ConcurrentHashMap<>();

    /**
     * Reads the hidden native_instance field. Returns 0, meaning no key, for a null Typeface or
     * when the field is absent or inaccessible. Reading through Number accepts either an int or a
     * long field.
     */
    public static long getNativeInstance(Typeface typeface) {
        if (typeface == null) {
            return 0L;
        }
        try {
            // Looked up anew on every call. getDeclaredField also finds private fields declared on
            // Typeface itself.
            Field field = Typeface.class.getDeclaredField("native_instance");
            // The field is not public, so access must be forced. A refused or absent field ends in
            // the catches and yields 0.
            field.setAccessible(true);
            return ((Number) field.get(typeface)).longValue();
        } catch (NoSuchFieldException ignored) {
        } catch (IllegalAccessException ignored) {
        }
        return 0L;
    }

    /**
     * Adapts FontFileEntry to selectBestMatch with the same scoring, so an empty array gives null.
     */
    public FontFetcher.FontFileEntry selectFontFile(FontFetcher.FontFileEntry[] fonts, int style) {
        return selectBestMatch(fonts, style,
                new FontStyleAccessor<FontFetcher.FontFileEntry>() {
                    @Override
                    public int getWeight(FontFetcher.FontFileEntry value) {
                        return value.getWeight();
                    }

                    @Override
                    public boolean isItalic(FontFetcher.FontFileEntry value) {
                        return value.isItalic();
                    }
                });
    }

    /**
     * The temp file is deleted on every path, including after a successful load. Returns null if
     * the copy fails or loading throws a runtime error.
     */
    public Typeface createFromStream(Context context, InputStream in) {
        // A null temp file returns before the stream is read. The stream is never closed in this
        // method; the caller owns it.
        File tmpFile = FontFileUtils.createTempFontFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            // A failed copy returns null, and the finally block still deletes the temp file.
            if (!FontFileUtils.copyStreamToFile(tmpFile, in)) {
                return null;
            }
            // Typeface.createFromFile takes a path, which is why the stream is copied to a file
            // first.
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    /**
     * cancellationSignal is not consulted. Only the single best-matching file is opened, and the
     * other entries are ignored.
     */
    public Typeface createFromFontFiles(Context context, CancellationSignal cancellationSignal,
            FontFetcher.FontFileEntry[] fonts, int style) {
        // An empty array returns null before selection, so selectFontFile always receives a
        // candidate.
        if (fonts.length < 1) {
            return null;
        }
        FontFetcher.FontFileEntry font = selectFontFile(fonts, style);
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(font.getUri());
            // createFromStream leaves the stream open; the finally block below closes it.
            return createFromStream(context, in);
        } catch (IOException e) {
            // A missing or unreadable uri throws an IOException here, so it returns null rather
            // than propagating.
            return null;
        } finally {
            // in is still null here when openInputStream threw.
            FontFileUtils.closeQuietly(in);
        }
    }

    /**
     * Uses the same scoring as selectFontFile, applied to the family's variants.
     */
    public final FontResourceParser.FontVariant selectFontVariant(FontResourceParser.FontFamilyEntry family, int style) {
        return selectBestMatch(family.getVariants(), style,
                new FontStyleAccessor<FontResourceParser.FontVariant>() {
                    @Override
                    public int getWeight(FontResourceParser.FontVariant value) {
                        return value.getWeight();
                    }

                    @Override
                    public boolean isItalic(FontResourceParser.FontVariant value) {
                        return value.isItalic();
                    }
                });
    }

    public Typeface createFromFamily(Context context, FontResourceParser.FontFamilyEntry family, Resources resources,
            int style) {
        final FontResourceParser.FontVariant variant = selectFontVariant(family, style);
        // Null only when the family has no variants.
        if (variant == null) {
            return null;
        }
        // The result is cached under its native handle so findFamilyByTypeface can map it back. A
        // null result gets handle 0 and is not cached.
        Typeface result = TypefaceFactory.createFromResourceFile(context, resources,
                variant.getResourceId(), variant.getPath(), style);
        // Caching a later family under the same handle overwrites this entry.
        cacheFamily(result, family);
        return result;
    }

    /**
     * Same temp-file flow as createFromStream, but it copies the resource with the given id.
     */
    public Typeface createFromResource(Context context, Resources resources, int id, String path,
            int style) {
        File tmpFile = FontFileUtils.createTempFontFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            // A failed resource copy returns null, and the temp file is still deleted.
            if (!FontFileUtils.copyResourceToFile(tmpFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    /**
     * Finds only Typefaces whose handle went through cacheFamily, which here means those built by
     * createFromFamily; any other gives null.
     */
    public FontResourceParser.FontFamilyEntry findFamilyByTypeface(Typeface typeface) {
        long nativeInstance = getNativeInstance(typeface);
        // Handle 0 is never stored, so the lookup is skipped.
        if (nativeInstance == 0L) {
            return null;
        }
        return familyCache.get(nativeInstance);
    }

    /**
     * Skips handle 0, which covers a null Typeface and a failed reflective read alike.
     */
    public final void cacheFamily(Typeface typeface, FontResourceParser.FontFamilyEntry entry) {
        long nativeInstance = getNativeInstance(typeface);
        if (nativeInstance == 0L) {
            return;
        }
        // put replaces any earlier family for the same handle. ConcurrentHashMap allows these
        // calls from several threads.
        familyCache.put(nativeInstance, entry);
    }
}
