/*
 * Three priority levels with ordinals 0, 1 and 2 in declared order.
 */
package unnamed;

public enum Priority {
	DEFAULT,
	VERY_LOW,
	HIGHEST;

	private Priority() {
	}
}
