package com.talnoro.chips.internal;

import java.io.IOException;
import java.io.Reader;
import java.nio.CharBuffer;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Scanner-style wrapper
 */
public class MyScanner {
	private static final int BUFFER_SIZE = 10;
	private static final GrowthStrategy DEFAULT_GROWTH_STRATEGY = new ConstantGrowthStrategy(BUFFER_SIZE);

	private final Reader source;
	private GrowthStrategy growthStrategy;

	private CharBuffer buffer;
	private boolean sourceClosed;
	private final Matcher matcher;

	public MyScanner(Reader source) {
		this.source = source;
		this.buffer = CharBuffer.allocate(BUFFER_SIZE);
		// Limit 0 marks the buffer as empty until the first read fills it.
		this.buffer.limit(0);
		this.matcher = Pattern.compile(".").matcher(buffer);

		this.growthStrategy = DEFAULT_GROWTH_STRATEGY;
		this.sourceClosed= false;
	}

	
	public void setStrategy(GrowthStrategy strategy) {
		growthStrategy = strategy;
	}
	

	public MatchResult next(Pattern pattern) {
		return next(pattern, 0);
	}

	
	public MatchResult next(Pattern pattern, int group) {
        try {
            while (true) {
                matcher.usePattern(pattern);
                matcher.region(buffer.position(), buffer.limit());

                // A match that reached the buffer end may grow with more input, so it is accepted
                // only once the source is closed.
                if (matcher.lookingAt() && (!matcher.hitEnd() || sourceClosed)) {
                    MatchResult matchResult = matcher.toMatchResult();
                    int groupStart = matchResult.start(group);
                    int groupEnd = matchResult.end(group);

                    // With a group other than 0 and text before it, only the group is removed; the
                    // text before it is put back in front of the remaining data.
                    if (groupStart == 0) {
                        buffer.position(groupEnd);
                        prune();
                    } else {
                        CharBuffer prefix = CharBuffer.wrap(buffer.subSequence(0, groupStart));
                        buffer.position(groupEnd - groupStart);

                        prune();

                        buffer.put(prefix);
                        buffer.rewind();
                    }

                    return matchResult;
                } else if (matcher.hitEnd() && readInput()) {
                    // input added.
                    continue;
                }

                // no more input or not matched.
                return null;
            }
        } catch (Exception e) {
            // Wraps read and buffer errors as unchecked.
            throw new RuntimeException(e);
        }
    }

	
    public boolean isFinished() {
        if (buffer.hasRemaining()) {
            return false;
        } else {
            // check remaining text and maybe fill buffer
            readInput();

            // after we read the remaining text, we will know if there is some or not
            return !buffer.hasRemaining();
        }
    }

    
	/**
	 * Returns the unparsed data up to the next line terminator, or null if no
	 * unparsed data remains and the stream has been consumed.
	 * 
	 */
    public String remaining() {
    	if (isFinished()) return null;
    	
        // Dot excludes line terminators, so this stops before the next one.
        return next(Pattern.compile(".*")).group();
    }

    
	/**
	 * Try to read from the input. Returns false only if the source was already closed.
	 */
	private boolean readInput() {
        // cannot read input after error situation, where EOF was found (or exception was thrown).
		if (sourceClosed) {
            return false; 
        }

		// make room in buffer so we can read (may trigger a prune)
		if (buffer.limit() == buffer.capacity()) {
            // Room comes first from dropping consumed text, and only then from a larger buffer.
            expandBuffer();
        }

		// read the input into the buffer
		int originalPos = buffer.position();
		
		buffer.position(buffer.limit());  // read into spare
		buffer.limit(buffer.capacity());

		int read;
		
		try {
			read = source.read(buffer);
		} catch (IOException e1) {
			// Treat a read failure as the end of the stream
			read = -1;
		}

		if (read == -1) {
            sourceClosed = true;
        }

		buffer.limit(buffer.position());
		buffer.position(originalPos);   // restore position to where we were
		
		// True even when nothing was read, so callers retry until sourceClosed is set.
		return true;  // May not have read anything, but this is the best guess we have.
	}
	
	
	private boolean prune() {		
		if(buffer.position() > 0) {  // if we have any lead-in, then we need to shift everything down and compact
			// compact moves the unread text to index 0, and flip makes it the readable range
			// again.
			buffer.compact();
			buffer.flip();

			return true;
		}
		return false;
	}
	
	
	private void expandBuffer() {
		if (prune()) return;

        int newSize = growthStrategy.getNewSize(buffer.capacity());
        // A strategy that does not grow the buffer would loop forever, so the default step is used
        // instead.
        if (newSize <= buffer.capacity()) {
            newSize = DEFAULT_GROWTH_STRATEGY.getNewSize(buffer.capacity());
        }

        CharBuffer expandedBuffer = CharBuffer.allocate(newSize);
        buffer = expandedBuffer.put(buffer).flip();

        // The matcher holds the old buffer and must be pointed at the new one.
        matcher.reset(buffer);
	}
}
