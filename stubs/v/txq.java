// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

import java.util.concurrent.atomic.AtomicLong;

/** The id source: b() gives a new unique number each call. */
public class txq {
  private static final txq INSTANCE = new txq();
  private final AtomicLong _last = new AtomicLong();

  public static txq a() {
    return INSTANCE;
  }

  public long b() {
    return _last.incrementAndGet();
  }
}
