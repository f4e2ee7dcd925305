package app.core;

/**
 * Filter whose decision is delegated to a pluggable Predicate, with an optional priority.
 */
public class PredicateFilter
		extends BaseFilter {
	
	public static interface Predicate {
		public boolean test(Item it);
	}
	
	public Predicate predicate;
	
	public PredicateFilter(Predicate pred) {
		this(0, pred);
	}
	
	public PredicateFilter(int priority, Predicate pred) {
		super(priority);
		predicate = pred;
	}

	@Override
	public boolean test(Item item) {
		// A null predicate rejects every item.
		return predicate != null ? predicate.test(item) : false;
	}

}
