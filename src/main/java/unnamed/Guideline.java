/*
 * A layout widget with a single anchor, placed along one axis by exactly one of a fixed start
 * distance, a fixed end distance or a fraction of the parent. a() turns that setting into solver
 * constraints against the parent's two edges for the axis, and c() reads the solved value back.
 * The orientation decides which anchor is used and which parent edges are chosen, and
 * setOrientation rebuilds the anchor lists to match.
 */
package unnamed;

import java.util.HashMap;

public class Guideline extends ConstraintWidget {
    /**
     * The three position fields use -1 for unset; the setters keep at most one of them set, and
     * a() checks begin, then end, then percent.
     */
    public float guidePercent = -1f;
    public int guideBegin = -1;
    public int guideEnd = -1;

    /**
     * The single anchor every anchor list entry points to; setOrientation switches it between A
     * and B.
     */
    public ConstraintAnchor anchor = B;

    // 1 = vertical, 0 = horizontal
    public int orientation = 0;
    public boolean inverted = false;
    /**
     * Replaces all inherited anchor entries with the one guide anchor, so the widget exposes just
     * one connection point.
     */
    public Guideline() {
        mAnchors.clear();
        mAnchors.add(anchor);
        final int len = mListAnchors.length;
        for (int i = 0; i < len; i++) {
            mListAnchors[i] = anchor;
        }
    }
    public int getOrientation() {
        return orientation;
    }

    public int getGuideBegin()
    {
        return guideBegin;
    }
    public int getGuideEnd()
    {
        return guideEnd;
    }
    public float getGuidePercent()
    {
        return guidePercent;
    }

    /**
     * super.copy runs first, then the guide fields; orientation goes through setOrientation so the
     * anchor lists are rebuilt for the copied axis.
     */
    @Override
    public void copy(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
        super.copy(src, map);
        // The cast throws ClassCastException when src is not a Guideline.
        Guideline srcGuideline = (Guideline) src;
        this.guidePercent = srcGuideline.guidePercent;
        this.guideBegin = srcGuideline.guideBegin;
        this.guideEnd = srcGuideline.guideEnd;
        setOrientation(srcGuideline.orientation);
    }

    // Reads the solved guide position back into this widget's bounds.
    @Override
    public void c(LinearSystem system) {
        // Same early return as in a(): with no result from s() there is nothing to read back.
        if (s() == null) {
            return;
        }
        // In the vertical case the solved value goes to r and zero to s; in the horizontal case
        // the two are swapped, and i and q receive j() or z() from s().
        int value = system.b(anchor);
        if (orientation == 1) {
            r(value);
            s(0);
            i(s().j());
            q(0);
        } else {
            r(0);
            s(value);
            q(s().z());
            i(0);
        }
    }

    /**
     * Values of -1 or below are ignored, e.g. setGuidePercent(-1f) leaves the current setting in
     * place, so these setters cannot clear a guide.
     */
    public void setGuidePercent(float value) {
        if (value > -1f) {
            guidePercent = value;
            guideBegin = -1;
            guideEnd = -1;
        }
    }
    public void setGuideBegin(int value) {
        if (value > -1) {
            guidePercent = -1f;
            guideBegin = value;
            guideEnd = -1;
        }
    }
    public void setGuideEnd(int value) {
        if (value > -1) {
            guidePercent = -1f;
            guideBegin = -1;
            guideEnd = value;
        }
    }

    /**
     * Returns early on an unchanged orientation so existing anchor lists are left alone.
     */
    public void setOrientation(int rhs) {
        if (orientation == rhs) {
            return;
        }
        orientation = rhs;
        mAnchors.clear();
        if (orientation == 1) {
            anchor = A;
        } else {
            anchor = B;
        }
        mAnchors.add(anchor);
        final int len = mListAnchors.length;
        for (int i = 0; i < len; i++) {
            mListAnchors[i] = anchor;
        }
    }

    /**
     * Only the sides along the guide's axis return its anchor, e.g. LEFT on a vertical guide;
     * asking a horizontal guide for LEFT falls out of the switch and throws AssertionError, while
     * centre, baseline and NONE give null.
     */
    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        switch (anchorType) {
            case LEFT:
            case RIGHT:
                if (orientation == 1) {
                    return anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (orientation == 0) {
                    return anchor;
                }
                break;
            case BASELINE:
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
            default:
                break;
        }
        throw new AssertionError(anchorType.name());
    }

    @Override
    public void a(LinearSystem system) {
        // The cast means a guideline must sit inside a ConstraintWidgetContainer; any other type
        // throws ClassCastException.
        ConstraintWidgetContainer parent = (ConstraintWidgetContainer) s();
        if (parent == null) {
            return;
        }
        ConstraintAnchor left = parent.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor right = parent.getAnchor(ConstraintAnchor.Type.RIGHT);
        ConstraintWidget parentWidget = L;
        // parentAnchor is true when L exists and its K entry for this axis (index 0 vertical, 1
        // horizontal) is WRAP_CONTENT; only then are the extra relations against the parent edges
        // added.
        boolean parentAnchor = parentWidget != null && parentWidget.K[0] == DimensionBehaviour.WRAP_CONTENT;
        // For a horizontal guide the LEFT/RIGHT lookups above are replaced by TOP/BOTTOM, so
        // "left" and "right" below mean the start and end edges of whichever axis applies.
        if (orientation == 0) {
            left = parent.getAnchor(ConstraintAnchor.Type.TOP);
            right = parent.getAnchor(ConstraintAnchor.Type.BOTTOM);
            parentWidget = L;
            parentAnchor = parentWidget != null && parentWidget.K[1] == DimensionBehaviour.WRAP_CONTENT;
        }
        if (guideBegin != -1) {
            SolverVariable guide = system.a(anchor);
            system.a(guide, system.a(left), guideBegin, 6);
            if (parentAnchor) {
                system.b(system.a(right), guide, 0, 5);
            }
        } else if (guideEnd != -1) {
            SolverVariable guide = system.a(anchor);
            SolverVariable parentRight = system.a(right);
            // guideEnd is negated because the guide is measured back from the far edge, e.g.
            // guideEnd 20 passes -20 against the right variable.
            system.a(guide, parentRight, -guideEnd, 6);
            if (parentAnchor) {
                system.b(guide, system.a(left), 0, 5);
                system.b(parentRight, guide, 0, 5);
            }
        } else if (guidePercent != -1) {
            // Builds one row from the guide, both parent edge variables, the fraction and the
            // inverted flag, and adds it to the system.
            ArrayRow row = LinearSystem.a(system, system.a(anchor),
                    system.a(left),
                    system.a(right), guidePercent, inverted);
            system.a(row);
        }
    }

    @Override
    public boolean c() {
        return true;
    }
}
