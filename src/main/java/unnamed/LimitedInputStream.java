package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流，有可读取的字节限制
 */
public class LimitedInputStream extends FilterInputStream {

	/**
	 * The number of bytes remaining in the limit.
	 */
	public int limit = Integer.MIN_VALUE;

	/**
	 * Constructor.
	 *
	 * @param in 输入流
	 */
	public LimitedInputStream( @NonNull InputStream in ) {
		super( in );
	}

	@Override
	public int available() throws IOException {
		// Integer.MIN_VALUE marks "no limit set", so the wrapped stream's count passes through
		// unchanged.
		return limit == Integer.MIN_VALUE ? super.available() : Math.min( limit, super.available() );
	}

	/**
	 * Clamps <code>requested</code> to be no more than the limit.
	 *
	 * @param requested Requested number of bytes to read.
	 * @return The number of bytes allowed to read, or -1 if the limit is used up.
	 */
	public final long clampToLimit( long requested ) {
		// A spent limit reports end of stream even when the wrapped stream still has bytes.
		if ( limit == 0 ) {
			return - 1L;
		} else if ( limit != Integer.MIN_VALUE ) {
			if ( requested > limit ) {
				return limit;
			} else {
				return requested;
			}
		} else {
			return requested;
		}
	}

	/**
	 * Updates the limit if it is set.
	 *
	 * @param amount Number of bytes the limit should be decreased by.
	 */
	public final void consume( long amount ) {
		// -1 is the wrapped stream's end-of-stream result, not a byte count, so it must not shrink
		// the limit.
		if ( limit != Integer.MIN_VALUE && amount != - 1L ) {
			limit = (int) ( limit - amount );
		}
	}

	/**
	 * From the mark on, at most lim bytes can be read or skipped until reset, counted down by
	 * consume.
	 */
	@Override
	public synchronized void mark( int lim ) {
		super.mark( lim );
		// Our mark limit may not match the underlying stream mark limit, so deal with the limit ourselves.
		limit = lim;
	}

	@Override
	public int read() throws IOException {
		if ( clampToLimit( 1L ) == - 1L ) {
			return - 1;
		}

		int read = super.read();
		consume( 1L );
		return read;
	}

	@Override
	public int read( @NonNull byte[] buffer, int offset, int count ) throws IOException {
		// The narrowing cast cannot overflow: the result is never above count.
		count = (int) clampToLimit( count );
		if ( count == - 1 ) {
			return - 1;
		}

		int read = super.read( buffer, offset, count );
		consume( read );
		return read;
	}

	@Override
	public synchronized void reset() throws IOException {
		super.reset();
		// After a reset no limit of our own is in effect.
		limit = Integer.MIN_VALUE;
	}

	@Override
	public long skip( long amount ) throws IOException {
		amount = clampToLimit( amount );
		if ( amount == - 1L ) {
			// Once the limit is spent, skip reports 0 rather than -1.
			return 0;
		}

		long skipped = super.skip( amount );
		consume( skipped );
		return skipped;
	}
}
