/*
 * Decides whether a span of text reads right to left. Each heuristic pairs an optional
 * DirectionAlgorithm, which scans characters with Character.getDirectionality, with a fixed or
 * locale-based fallback. isRtl checks the arguments, then returns the fallback when there is no
 * algorithm, or else lets checkDirection map the scan result and use the fallback when no strong
 * character is found.
 */
package unnamed;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.Locale;

// Direction results: 0 = right-to-left, 1 = left-to-right, 2 = unknown.
public final class TextDirectionRules {
    /**
     * The first strong character decides; text with none, such as "123 ", falls back to the given
     * direction.
     */
    public static final DirectionHeuristic FIRSTSTRONG_LTR = new DefaultHeuristic(FirstStrongAlgorithm.INSTANCE, false);
    public static final DirectionHeuristic FIRSTSTRONG_RTL = new DefaultHeuristic(FirstStrongAlgorithm.INSTANCE, true);
    /**
     * With no algorithm, these two ignore the text and return their fixed direction once the
     * arguments pass.
     */
    public static final DirectionHeuristic LTR = new DefaultHeuristic(null, false);
    public static final DirectionHeuristic RTL = new DefaultHeuristic(null, true);

    static {
        new DefaultHeuristic(AnyStrongAlgorithm.INSTANCE_DEFAULT, false);
        LocaleHeuristic locale = LocaleHeuristic.INSTANCE;
    }

    public interface DirectionAlgorithm {
        int checkRtl(CharSequence charSequence, int start, int count);
    }

    public static abstract class BaseHeuristic implements DirectionHeuristic {
        public final DirectionAlgorithm mAlgorithm;

        public BaseHeuristic(DirectionAlgorithm defaultAlgorithm) {
            this.mAlgorithm = defaultAlgorithm;
        }

        public abstract boolean defaultIsRtl();

        public final boolean checkDirection(CharSequence str, int start, int count) {
            int result = this.mAlgorithm.checkRtl(str, start, count);
            if (result != 0) {
                return result != 1 ? defaultIsRtl() : false;
            }
            return true;
        }

        @Override
        public boolean isRtl(CharSequence charSequence, int start, int count) {
            // The bound test is written as length - count < start so that start + count cannot
            // overflow; for length 5, start 3 and count 3, it throws.
            if (charSequence == null || start < 0 || count < 0 || charSequence.length() - count < start) {
                throw new IllegalArgumentException();
            }
            DirectionAlgorithm directionAlgorithm = this.mAlgorithm;
            if (directionAlgorithm == null) {
                return defaultIsRtl();
            }
            return checkDirection(charSequence, start, count);
        }
    }

    public static class LocaleHeuristic extends BaseHeuristic {
        public static final LocaleHeuristic INSTANCE = new LocaleHeuristic();

        public LocaleHeuristic() {
            super(null);
        }

        @Override
        public boolean defaultIsRtl() {
            // Reads the default locale on every call, so a locale change affects later results.
            return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
        }
    }

    public static int directionOf(int dir) {
        // Maps Character directionality 0 (LEFT_TO_RIGHT) to 1, maps 1 and 2 (RIGHT_TO_LEFT and
        // RIGHT_TO_LEFT_ARABIC) to 0, and maps all others to 2.
        if (dir != 0) {
            if (dir != 1 && dir != 2) {
                return 2;
            }
            return 0;
        }
        return 1;
    }

    public static class AnyStrongAlgorithm implements DirectionAlgorithm {
        public static final AnyStrongAlgorithm INSTANCE_DEFAULT = new AnyStrongAlgorithm(true);
        public final boolean mLookForRtl;

        public AnyStrongAlgorithm(boolean lookForRtl) {
            this.mLookForRtl = lookForRtl;
        }

        @Override
        public int checkRtl(CharSequence charSequence, int start, int count) {
            // When looking for RTL, the first RTL character returns 0 at once and LTR characters
            // only mark the text as strong. Otherwise, the first LTR character returns 1 and RTL
            // ones only mark it. For example, "ab" followed by a Hebrew letter gives 0 in RTL
            // mode.
            boolean haveStrong = false;
            int limit = start + count;
            for (int i = start; i < limit; i++) {
                int dir = directionOf(Character.getDirectionality(charSequence.charAt(i)));
                if (dir != 0) {
                    if (dir == 1) {
                        if (!this.mLookForRtl) {
                            return 1;
                        }
                    } else {
                        continue;
                    }
                } else if (this.mLookForRtl) {
                    return 0;
                }
                haveStrong = true;
            }
            // No strong character at all gives 2, so the heuristic uses its fallback.
            if (!haveStrong) {
                return 2;
            }
            return this.mLookForRtl ? 1 : 0;
        }
    }

    public static class DefaultHeuristic extends BaseHeuristic {
        public final boolean isRtl;

        public DefaultHeuristic(DirectionAlgorithm algorithm, boolean isRtl) {
            super(algorithm);
            this.isRtl = isRtl;
        }

        @Override
        public boolean defaultIsRtl() {
            return this.isRtl;
        }
    }

    public static int firstStrongDirectionOf(int dir) {
        if (dir != 0) {
            if (dir == 1 || dir == 2) {
                return 0;
            }
            // Embedding and override marks count as strong: 14 and 15 (LEFT_TO_RIGHT_EMBEDDING and
            // LEFT_TO_RIGHT_OVERRIDE) break out to return 1, while 16 and 17 give 0.
            switch (dir) {
                case 14:
                case 15:
                    break;
                case 16:
                case 17:
                    return 0;
                default:
                    return 2;
            }
        }
        return 1;
    }

    public static class FirstStrongAlgorithm implements DirectionAlgorithm {
        public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();

        @Override
        public int checkRtl(CharSequence charSequence, int start, int count) {
            int result = 2;
            int limit = start + count;
            int i = start;
            // Stops at the first character whose result is not 2; for "12ab", the digits give 2
            // and 'a' gives 1.
            while (i < limit && result == 2) {
                result = firstStrongDirectionOf(Character.getDirectionality(charSequence.charAt(i)));
                i++;
            }
            return result;
        }
    }
}
