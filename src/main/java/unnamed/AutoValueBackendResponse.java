/*
 * Immutable backend response holding a status and the wait in milliseconds before the next
 * request, with value equality and hashing over both fields.
 */
package unnamed;

public final class AutoValueBackendResponse extends BackendResponse {

  public final BackendResponse.Status status;
  public final long nextRequestWaitMillis;

  public AutoValueBackendResponse(
      BackendResponse.Status status, long nextRequestWaitMillis) {
    // Rejecting null here lets equals and hashCode call status methods without their own checks.
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }

  @Override
  public BackendResponse.Status getStatus() {
    return status;
  }

  @Override
  public String toString() {
    return "BackendResponse{"
      + "status=" + status
      + ", "
      + "nextRequestWaitMillis=" + nextRequestWaitMillis
      + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so any BackendResponse with the same status and wait is equal,
    // not only this class.
    if (o instanceof BackendResponse) {
      BackendResponse that = (BackendResponse) o;
      return (this.status.equals(that.getStatus()))
           && (this.nextRequestWaitMillis == that.getNextRequestWaitMillis());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing in its hash.
    h$ *= 1000003;
    h$ ^= status.hashCode();
    h$ *= 1000003;
    // Folds the long's high 32 bits into its low 32, as Long.hashCode does; for example 2^32 + 5
    // gives 1 ^ 5 = 4.
    h$ ^= (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
    return h$;
  }

}
