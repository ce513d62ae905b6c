package unnamed;

import java.util.HashMap;

/**
 * Implements a virtual constraint based on the position of the other widgets
 * <p>
 * - Allows to specify a barrier at the left, right, top or bottom based on other widgets.
 */
public class Barrier extends NodeWithChildren {
    public int barrierType = 0;

    public boolean allowsGoneWidgets = true;

    public int margin = 0;

    /**
     * Returns true if gone widgets should be considered.
     *
     * @return True if gone widgets should be considered
     */
    public boolean getAllowsGoneWidgets() {
        return allowsGoneWidgets;
    }

    /**
     * Return the Barrier type
     *
     * @return the type
     */
    public int getBarrierType() {
        return barrierType;
    }

    /**
     * Returns the margin of the barrier
     *
     * @return the margin
     */
    public int getMargin() {
        return margin;
    }

    @Override
    public void copyChildrenFrom(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
        // Base state is copied first, then the barrier settings; src must be a Barrier or the cast
        // throws.
        super.copyChildrenFrom(src, map);
        Barrier srcBarrier = (Barrier) src;

        this.barrierType = srcBarrier.barrierType;
        this.allowsGoneWidgets = srcBarrier.allowsGoneWidgets;
        this.margin = srcBarrier.margin;
    }

    /**
     * Set whether to include gone widgets in the computation of the barrier position.
     *
     * @param allowsGoneWidgets true if gone widgets should be considered
     */
    public void setAllowsGoneWidgets(boolean allowsGoneWidgets) {
        this.allowsGoneWidgets = allowsGoneWidgets;
    }

    /**
     * Define which side this barrier should be based on.
     *
     * @param barrierType the index of the anchor side, from 0 to 3
     */
    public void setBarrierType(int barrierType) {
        this.barrierType = barrierType;
    }

    /**
     * Set the margin around the barrier.
     *
     * @param margin the margin around the barrier
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    @Override
    public void applyConstraints(SolverContext solverContext) {
        // Index order is left 0, top 1, right 2, bottom 3; barrierType selects one of these.
        anchors[0] = left;
        anchors[2] = right;
        anchors[1] = top;
        anchors[3] = bottom;

        // First, let's get the solver variables from the anchors.
        for (int i = 0; i < anchors.length; i++) {
            anchors[i].solverVariable = solverContext.createVariable(anchors[i]);
        }

        // An out-of-range type still gets its anchor variables but adds no constraints.
        if (barrierType < 0 || barrierType >= 4) {
            return;
        }

        Anchor targetAnchor = anchors[barrierType];

        // Checking if we have a match_constraint in our children along the barrier's axis.
        boolean hasMatchConstraintWidgets = false;
        // Looks for a counted child that is match-constraint along the axis checked for this type;
        // one is enough.
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = children[i];
            // With gone widgets excluded, children failing isValid() are skipped here and in the
            // second pass.
            if (!allowsGoneWidgets) {
                if (!widget.isValid()) {
                    continue;
                }
            }
            if (barrierType == 0 || barrierType == 1) {
                if (widget.getHorizontalDimensionBehaviour() == DimensionBehaviour.MATCH_CONSTRAINT) {
                    hasMatchConstraintWidgets = true;
                    break;
                }
            } else {
                if (widget.getVerticalDimensionBehaviour() == DimensionBehaviour.MATCH_CONSTRAINT) {
                    hasMatchConstraintWidgets = true;
                    break;
                }
            }
        }
        // A wrap-content parent on the same axis clears the flag, so match-constraint children are
        // then ignored.
        if ((barrierType == 0 || barrierType == 1)) {
            if (getParent().getHorizontalDimensionBehaviour() == DimensionBehaviour.WRAP_CONTENT) {
                hasMatchConstraintWidgets = false;
            }
        } else {
            if (getParent().getVerticalDimensionBehaviour() == DimensionBehaviour.WRAP_CONTENT) {
                hasMatchConstraintWidgets = false;
            }
        }

        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = children[i];
            if (!allowsGoneWidgets) {
                if (!widget.isValid()) {
                    continue;
                }
            }
            // Each counted child's anchor on the barrier side gets a new variable, tied to the
            // barrier with the margin.
            SolverVariable position = solverContext.createVariable(widget.anchors[barrierType]);
            widget.anchors[barrierType].solverVariable = position;

            if (barrierType == 0 || barrierType == 2) {
                solverContext.addLowerBarrier(targetAnchor.solverVariable, position, margin, hasMatchConstraintWidgets);
            } else {
                solverContext.addGreaterBarrier(targetAnchor.solverVariable, position, margin, hasMatchConstraintWidgets);
            }
        }

        // Each type ties its own anchors with strength 6; the strength 4 tie to the parent is
        // added only when no match-constraint child was found.
        if (barrierType == 0) {
            solverContext.addGreaterThan(top.solverVariable, left.solverVariable, 0, 6);
            if (!hasMatchConstraintWidgets) {
                solverContext.addGreaterThan(left.solverVariable, parent.top.solverVariable, 0, 4);
            }
        } else if (barrierType == 1) {
            solverContext.addGreaterThan(left.solverVariable, top.solverVariable, 0, 6);
            if (!hasMatchConstraintWidgets) {
                solverContext.addGreaterThan(left.solverVariable, parent.left.solverVariable, 0, 4);
            }
        } else if (barrierType == 2) {
            solverContext.addGreaterThan(bottom.solverVariable, right.solverVariable, 0, 6);
            if (!hasMatchConstraintWidgets) {
                solverContext.addGreaterThan(right.solverVariable, parent.bottom.solverVariable, 0, 4);
            }
        } else if (barrierType == 3) {
            solverContext.addGreaterThan(right.solverVariable, bottom.solverVariable, 0, 6);
            if (!hasMatchConstraintWidgets) {
                solverContext.addGreaterThan(right.solverVariable, parent.right.solverVariable, 0, 4);
            }
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
