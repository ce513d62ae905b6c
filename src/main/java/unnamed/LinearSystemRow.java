/*
 * Sparse row of coefficients keyed by variable id, kept as a singly linked list threaded through
 * three parallel arrays, with head as the first slot and -1 as the end. New ids are spliced in
 * after the last smaller id, so the list stays in ascending id order. Linking a new variable
 * raises its usageCount and registers the row through addToRow, and removal reverses this; freed
 * slots are marked by an id of -1 and are found again through tail, full or a scan. substitute and
 * updateFromSystem replace defined variables with the rows that define them, while pickPivot and
 * pickLeavingVariable choose variables for pivoting. pool.indexedVariables turns stored ids back
 * into variables.
 */
package unnamed;

import java.util.Arrays;

/**
 * Sparse row of variable coefficients, kept as a linked list sorted by variable id
 * and stored in parallel arrays.
 */
public class LinearSystemRow {
	/**
	 * Number of linked entries; every walk stops after this many nodes as well as at -1.
	 */
	public int size = 0;
	/**
	 * Current array length, doubled on growth: 8, 16, 32 and so on.
	 */
	public int capacity = 8;
	
	public float[] coefficients;
	public int[] variableIds;
	/**
	 * nextIndex[i] is the slot after slot i, or -1 at the end of the list.
	 */
	public int[] nextIndex;
	
	public int head = -1;
	/**
	 * Last slot used while the arrays fill in order; once full is set, removals point it at the
	 * freed slot so the next insert can reuse it.
	 */
	public int tail = -1;
	
	public final RowDefinition system;
	public final NodeVisitor pool;
	
	public SolverVariable lastVariable = null;
	
	/**
	 * Once set, a new entry takes the tail slot if it is marked free, otherwise the first -1 slot,
	 * otherwise the arrays grow.
	 */
	public boolean full = false;
	
	public LinearSystemRow(RowDefinition solverRow, NodeVisitor pool) {
		coefficients = new float[capacity];
		variableIds = new int[capacity];
		nextIndex = new int[capacity];
		
		system = solverRow;
		this.pool = pool;
	}
	
	/**
	 * A zero value removes the variable, so zero coefficients are never stored; an id already
	 * present is overwritten in place without touching usageCount.
	 */
	public final void add(SolverVariable var, float value) {
		if(value == 0f) {
			removeVariable(var, true);
			return;
		}
		
		// An empty list always starts at slot 0.
		if(head == -1) {
			head = 0;
			coefficients[head] = value;
			variableIds[head] = var.id;
			nextIndex[head] = -1;
			var.usageCount++;
			var.addToRow(system);
			
			size++;
			
			if(!full) {
				tail++;
				
				if(tail >= variableIds.length) {
					full = true;
					tail = variableIds.length - 1;
				}
			}
			
			return;
		}
		
		int currentHead = head;
		int previousHead = -1;
		int count = 0;
		
		while(currentHead != -1 && count < size) {
			if(variableIds[currentHead] == var.id) {
				coefficients[currentHead] = value;
				return;
			}
			
			// Since the list is ascending, this ends at the last node with a smaller id; for ids 2
			// -> 5, adding 4 leaves it on the node for 2.
			if(variableIds[currentHead] < var.id) previousHead = currentHead;
			
			currentHead = nextIndex[currentHead];
			
			count++;
		}
		
		// Once the arrays were filled, reuse the slot freed last if it is still empty
		int targetIndex = tail;
		
		if(full) {
			if(variableIds[tail] != -1) {
				targetIndex = variableIds.length;
			}
		} else {
			targetIndex = tail + 1;
		}
		
		// The linear scan for a -1 slot runs only when no slot was chosen through tail and fewer
		// than length entries are linked.
		if(targetIndex >= variableIds.length && size < variableIds.length) {
			for(int i = 0; i < variableIds.length; i++) {
				if(variableIds[i] == -1) {
					targetIndex = i;
					break;
				}
			}
		}
		
		// Growing from 8 places the entry at slot 8 and sets tail to 7, which the increment below
		// moves to 8; copyOf fills the new int slots with 0, so they are reached through tail
		// rather than the -1 scan.
		if(targetIndex >= variableIds.length) {
			targetIndex = variableIds.length;
			capacity *= 2;
			
			full = false;
			
			tail = targetIndex - 1;
			coefficients = Arrays.copyOf(coefficients, capacity);
			variableIds = Arrays.copyOf(variableIds, capacity);
			nextIndex = Arrays.copyOf(nextIndex, capacity);
		}
		
		variableIds[targetIndex] = var.id;
		coefficients[targetIndex] = value;
		
		// The entry is spliced after the predecessor, or becomes the new head when no smaller id
		// exists.
		if(previousHead != -1) {
			nextIndex[targetIndex] = nextIndex[previousHead];
			nextIndex[previousHead] = targetIndex;
		} else {
			nextIndex[targetIndex] = head;
			head = targetIndex;
		}
		
		var.usageCount++;
		var.addToRow(system);
		
		size++;
		
		if(!full) {
			tail++;
		}
		
		if(size >= variableIds.length) {
			full = true;
		}
		
		if(tail >= variableIds.length) {
			full = true;
			tail = variableIds.length - 1;
		}
	}
	
	/**
	 * Flips every sign in place: 2x - 3y becomes -2x + 3y.
	 */
	public void negate() {
		int var = head;
		int count = 0;
		
		while(var != -1 && count < size) {
			coefficients[var] *= -1f;
			
			var = nextIndex[var];
			count++;
		}
	}
	
	@Override
	public String toString() {
		String result = "";
		
		int var = head;
		int count = 0;
		
		while(var != -1 && count < size) {
			result += " -> ";
			
			result += coefficients[var] + " : ";
			result += pool.indexedVariables[variableIds[var]];
			
			var = nextIndex[var];
			count++;
		}
		
		return result;
	}
	
	/**
	 * count is a position in list order, not a slot index; an out-of-range position gives 0f after
	 * a full walk.
	 */
	public final float getValueAt(int count) {
		int index = head;
		int currentCount = 0;
		
		while(index != -1 && currentCount < size) {
			if(currentCount == count) {
				return coefficients[index];
			}
			
			index = nextIndex[index];
			currentCount++;
		}
		
		return 0f;
	}
	
	/**
	 * Same walk as getValueAt, returning null when the position is out of range.
	 */
	public final SolverVariable getVariableAt(int count) {
		int index = head;
		int currentCount = 0;
		
		while(index != -1 && currentCount < size) {
			if(currentCount == count) {
				return pool.indexedVariables[variableIds[index]];
			}
			
			index = nextIndex[index];
			currentCount++;
		}
		
		return null;
	}
	
	public final float getVariableValue(SolverVariable var) {
		int index = head;
		int currentCount = 0;
		
		while(index != -1 && currentCount < size) {
			if(variableIds[index] == var.id) {
				return coefficients[index];
			}
			
			index = nextIndex[index];
			currentCount++;
		}
		
		return 0f;
	}
	
	/**
	 * Adds to an existing coefficient instead of replacing it; x at 2 with value -2 sums to
	 * exactly 0, and x is unlinked. A zero value does nothing, and new ids are inserted as in add.
	 */
	public final void addValue(SolverVariable var, float value, boolean removeFromDefinition) {
		if(value == 0f) {
			return;
		}
		
		if(head == -1) {
			head = 0;
			coefficients[head] = value;
			variableIds[head] = var.id;
			nextIndex[head] = -1;
			var.usageCount++;
			var.addToRow(system);
			
			size++;
			
			if(!full) {
				tail++;
				
				if(tail >= variableIds.length) {
					full = true;
					tail = variableIds.length - 1;
				}
			}
			
			return;
		}
		
		int currentHead = head;
		int previousHead = -1;
		int count = 0;
		
		while(currentHead != -1 && count < size) {
			if(variableIds[currentHead] == var.id) {
				coefficients[currentHead] += value;
				
				if(coefficients[currentHead] == 0f) {
					if(currentHead == head) {
						head = nextIndex[currentHead];
					} else {
						nextIndex[previousHead] = nextIndex[currentHead];
					}
					
					if(removeFromDefinition) {
						var.removeFromRow(system);
					}
					
					// When full, tail moves to the unlinked slot for the next insert.
					if(full) {
						tail = currentHead;
					}
					
					var.usageCount--;
					size--;
				}
				
				return;
			}
			
			if(variableIds[currentHead] < var.id) previousHead = currentHead;
			
			currentHead = nextIndex[currentHead];
			
			count++;
		}
		
		// Once the arrays were filled, reuse the slot freed last if it is still empty
		int targetIndex = tail;
		
		if(full) {
			if(variableIds[tail] != -1) {
				targetIndex = variableIds.length;
			}
		} else {
			targetIndex = tail + 1;
		}
		
		if(targetIndex >= variableIds.length && size < variableIds.length) {
			for(int i = 0; i < variableIds.length; i++) {
				if(variableIds[i] == -1) {
					targetIndex = i;
					break;
				}
			}
		}
		
		if(targetIndex >= variableIds.length) {
			targetIndex = variableIds.length;
			capacity *= 2;
			
			full = false;
			
			tail = targetIndex - 1;
			coefficients = Arrays.copyOf(coefficients, capacity);
			variableIds = Arrays.copyOf(variableIds, capacity);
			nextIndex = Arrays.copyOf(nextIndex, capacity);
		}
		
		variableIds[targetIndex] = var.id;
		coefficients[targetIndex] = value;
		
		if(previousHead != -1) {
			nextIndex[targetIndex] = nextIndex[previousHead];
			nextIndex[previousHead] = targetIndex;
		} else {
			nextIndex[targetIndex] = head;
			head = targetIndex;
		}
		
		var.usageCount++;
		var.addToRow(system);
		
		size++;
		
		if(!full) {
			tail++;
		}
		
		if(tail >= variableIds.length) {
			full = true;
			tail = variableIds.length - 1;
		}
	}
	
	/**
	 * Returns the removed coefficient, or 0f when the variable is absent, so callers such as
	 * substitute can read the coefficient and unlink it in one call.
	 */
	public final float removeVariable(SolverVariable var, boolean removeFromDefinition) {
		if(lastVariable == var) {
			lastVariable = null;
		}
		
		int currentHead = head;
		int previousHead = -1;
		int count = 0;
		
		while(currentHead != -1 && count < size) {
			if(variableIds[currentHead] == var.id) {
				if(currentHead == head) {
					head = nextIndex[currentHead];
				} else {
					nextIndex[previousHead] = nextIndex[currentHead];
				}
				
				if(removeFromDefinition) {
					var.removeFromRow(system);
				}
				
				var.usageCount--;
				
				size--;
				// The -1 marks the slot as free for the scan in add and addValue.
				variableIds[currentHead] = -1;
				
				if(full) {
					tail = currentHead;
				}
				
				return coefficients[currentHead];
			}
			
			// The immediate predecessor is tracked so that unlinking can bypass the found node.
			previousHead = currentHead;
			currentHead = nextIndex[currentHead];
			
			count++;
		}
		
		return 0f;
	}
	
	/**
	 * Detaches each linked variable from this row but leaves usageCount unchanged; arrays keep
	 * their capacity and contents, and only the indices are reset.
	 */
	public final void clear() {
		int var = head;
		int count = 0;
		
		while(var != -1 && count < size) {
			SolverVariable used = pool.indexedVariables[variableIds[var]];
			
			if(used != null) {
				used.removeFromRow(system);
			}
			
			var = nextIndex[var];
			count++;
		}
		
		head = -1;
		tail = -1;
		full = false;
		size = 0;
	}
	
	public final boolean containsVariable(SolverVariable var) {
		int currentHead = head;
		
		if(currentHead == -1) {
			return false;
		}
		
		int count = 0;
		
		while(currentHead != -1 && count < size) {
			if(variableIds[currentHead] == var.id) {
				return true;
			}
			
			currentHead = nextIndex[currentHead];
			count++;
		}
		
		return false;
	}
	
	/**
	 * Divides each coefficient: with amount 2, 4x + 2y becomes 2x + y.
	 */
	public void divideAll(float amount) {
		int var = head;
		int count = 0;
		
		while(var != -1 && count < size) {
			coefficients[var] /= amount;
			
			var = nextIndex[var];
			count++;
		}
	}
	
	/**
	 * Judged only by usageCount: true when the variable is counted in at most one row.
	 */
	public final boolean isRemovable(SolverVariable variable, LinearSystem system) {
		return variable.usageCount <= 1;
	}
	
	/**
	 * First zeroes every coefficient within 0.001 of zero and detaches its variable from the row.
	 * It prefers an unrestricted variable with the smallest coefficient; among equal or larger
	 * ones, a removable variable replaces a non-removable choice once. Only while no unrestricted
	 * candidate exists, negative coefficients of other variables are ranked the same way. Returns
	 * null if nothing qualifies.
	 */
	public SolverVariable pickPivot(LinearSystem system) {
		int var = head;
		int count = 0;
		
		SolverVariable pivot = null;
		SolverVariable unrestrictedPivot = null;
		
		float pivotValue = 0f;
		float unrestrictedPivotValue = 0f;
		
		boolean foundUnrestrictedPivot = false;
		boolean forceUnrestrictedRemoval = false;
		
		while(var != -1 && count < size) {
			float value = coefficients[var];
			SolverVariable variable = pool.indexedVariables[variableIds[var]];
			
			// Coefficients close to zero are treated as zero
			if(value < 0f) {
				if(value > -0.001f) {
					coefficients[var] = 0f;
					variable.removeFromRow(this.system);
					
					value = 0f;
				}
			} else {
				if(value < 0.001f) {
					coefficients[var] = 0f;
					variable.removeFromRow(this.system);
					
					value = 0f;
				}
			}
			
			if(value != 0f) {
				if(variable.type == SolverVariable.Type.UNRESTRICTED) {
					if(unrestrictedPivot == null) {
						foundUnrestrictedPivot = isRemovable(variable, system);
					} else if(unrestrictedPivotValue > value) {
						foundUnrestrictedPivot = isRemovable(variable, system);
					} else if(foundUnrestrictedPivot || !isRemovable(variable, system)) {
						var = nextIndex[var];
						count++;
						
						continue;
					} else {
						foundUnrestrictedPivot = true;
					}
					
					unrestrictedPivot = variable;
					unrestrictedPivotValue = value;
				} else if(unrestrictedPivot == null && value < 0f) {
					if(pivot == null) {
						forceUnrestrictedRemoval = isRemovable(variable, system);
					} else if(pivotValue > value) {
						forceUnrestrictedRemoval = isRemovable(variable, system);
					} else if(forceUnrestrictedRemoval || !isRemovable(variable, system)) {
						var = nextIndex[var];
						count++;
						
						continue;
					} else {
						forceUnrestrictedRemoval = true;
					}
					
					pivot = variable;
					pivotValue = value;
				}
			}
			
			var = nextIndex[var];
			
			count++;
		}
		
		if(unrestrictedPivot != null) {
			return unrestrictedPivot;
		} else {
			return pivot;
		}
	}
	
	/**
	 * For each occurrence of definition.variable with coefficient c, adds c times each definition
	 * entry and c times its constant; with c = 3 and definition entries x:2 and constant 1, x
	 * gains 6 and solverRow.constantValue gains 3.
	 */
	public final void substitute(RowDefinition solverRow, RowDefinition definition, boolean removeFromDefinition) {
		int currentHead = head;
		int count = 0;
		
		while(currentHead != -1 && count < size) {
			if(variableIds[currentHead] == definition.variable.id) {
				float value = coefficients[currentHead];
				
				removeVariable(definition.variable, removeFromDefinition);
				
				LinearSystemRow definitionRow = definition.variables;
				int otherHead = definitionRow.head;
				int otherCount = 0;
				
				while(otherHead != -1 && otherCount < definitionRow.size) {
					SolverVariable variable = pool.indexedVariables[definitionRow.variableIds[otherHead]];
					float toAdd = definitionRow.coefficients[otherHead] * value;
					
					addValue(variable, toAdd, removeFromDefinition);
					
					otherHead = definitionRow.nextIndex[otherHead];
					otherCount++;
				}
				
				solverRow.constantValue += definition.constantValue * value;
				
				if(removeFromDefinition) {
					definition.variable.removeFromRow(solverRow);
				}
				
				// The list changed, so start over from the head
				currentHead = head;
				count = 0;
			} else {
				currentHead = nextIndex[currentHead];
				count++;
			}
		}
	}
	
	/**
	 * Repeatedly replaces every variable whose definitionId is not -1 with rows[definitionId]
	 * scaled by its coefficient. A simple definition adds only its constant, and the loop ends
	 * when no linked variable has a definition.
	 */
	public void updateFromSystem(RowDefinition row, RowDefinition[] rows) {
		int var = head;
		int count = 0;
		
		while(var != -1 && count < size) {
			SolverVariable variable = pool.indexedVariables[variableIds[var]];
			
			if(variable.definitionId == -1) {
				var = nextIndex[var];
				count++;
				
				continue;
			}
			
			float value = coefficients[var];
			
			removeVariable(variable, true);
			
			RowDefinition solverRow = rows[variable.definitionId];
			
			if(!solverRow.isSimpleDefinition) {
				LinearSystemRow definitionRow = solverRow.variables;
				int otherHead = definitionRow.head;
				int otherCount = 0;
				
				while(otherHead != -1 && otherCount < definitionRow.size) {
					SolverVariable otherVariable = pool.indexedVariables[definitionRow.variableIds[otherHead]];
					float otherValue = definitionRow.coefficients[otherHead] * value;
					
					addValue(otherVariable, otherValue, true);
					
					otherHead = definitionRow.nextIndex[otherHead];
					otherCount++;
				}
			}
			
			row.constantValue += solverRow.constantValue * value;
			
			solverRow.variable.removeFromRow(row);
			
			// The list changed, so start over from the head
			var = head;
			count = 0;
		}
	}
	
	/**
	 * Among negative coefficients of SLACK or ERROR variables that are not excluded by id and are
	 * not previousPivot, it returns the most negative: slack at -1 and error at -3 gives the error
	 * variable. It returns null when none qualify.
	 */
	public SolverVariable pickLeavingVariable(boolean[] exclude, SolverVariable previousPivot) {
		SolverVariable variable = null;
		float value = 0f;
		
		int var = head;
		int count = 0;
		
		while(var != -1 && count < size) {
			if(coefficients[var] < 0f) {
				SolverVariable otherVariable = pool.indexedVariables[variableIds[var]];
				
				if(exclude != null && exclude[otherVariable.id]) {
					var = nextIndex[var];
					count++;
					
					continue;
				}
				
				if(otherVariable == previousPivot) {
					var = nextIndex[var];
					count++;
					
					continue;
				}
				
				if(otherVariable.type == SolverVariable.Type.SLACK || otherVariable.type == SolverVariable.Type.ERROR) {
					float otherValue = coefficients[var];
					
					if(otherValue < value) {
						value = otherValue;
						
						variable = otherVariable;
					}
				}
			}
			
			var = nextIndex[var];
			count++;
		}
		
		return variable;
	}
}
