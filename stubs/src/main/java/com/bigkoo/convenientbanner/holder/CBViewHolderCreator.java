/* Stand-in for the ConvenientBanner library's holder factory (not served by a reachable registry). */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<T> {
    T createHolder();
}
