/*
 * Chains HostResolver instances, asking each in turn until one returns addresses; the list is
 * fixed when the Builder builds it.
 */
package net.zalrorix;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class FallbackHostResolver implements HostResolver {

  public List<? extends HostResolver> resolvers;

  public FallbackHostResolver(FallbackHostResolver.Builder builder) {
    // Copied, so resolvers added to the builder afterwards don't affect this instance.
    resolvers = (List<? extends HostResolver>) new ArrayList(builder.getResolvers());
  }

  /**
   * Returns the first non-empty result of the resolvers in order; resolvers that throw
   * {@link UnknownHostException} are skipped.
   */
  @Override
  public List<InetAddress> lookup(String host) {
    List<InetAddress> result = null;

    int size = this.resolvers.size();

    for (int index = 0; index < size; index++) {
      try {
        List<InetAddress> found = this.resolvers.get(index).lookup(host);
        result = found;
        if (!found.isEmpty()) {
          return found;
        }
      } catch (Exception e) {
        // Only UnknownHostException moves on to the next resolver; any other exception propagates
        // from lookup.
        if (!(e instanceof UnknownHostException)) {
          throw e;
        }
      }
    }

    // result is still null only when there are no resolvers or every one threw; otherwise the last
    // resolver's empty list is returned.
    if (result == null) {
      result = new ArrayList<>();
    }
    return result;
  }

  public static final class Builder {
    public final ArrayList<HostResolver> resolvers = new ArrayList();

    public final FallbackHostResolver.Builder addResolver(HostResolver dnsImpl) {
      this.resolvers.add(dnsImpl);
      return this;
    }

    public final ArrayList<HostResolver> getResolvers() {
      return this.resolvers;
    }

    public final FallbackHostResolver build() {
      return new FallbackHostResolver(this);
    }
  }
}
