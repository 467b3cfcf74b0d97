package com.talnoro.chips.internal;

/**
 * Interface for strategies that determine how a buffer grows when necessary.
 */
public interface GrowthStrategy {
    public static final GrowthStrategy CONSTANT = new ConstantGrowthStrategy(1024);
	public static final GrowthStrategy DOUBLE = new GrowthStrategy() {
        @Override
        public int getNewSize(int oldSize) {
            // Doubling does not check for overflow and gives 0 for a size of 0; MyScanner falls
            // back to its default strategy when the result is not larger.
            return oldSize * 2;
        }
    };
    
    /**
     * Determines the new size of the buffer.
     * 
     * @param oldSize the current size
     * @return the new size.
     */
    public int getNewSize(int oldSize);
}
