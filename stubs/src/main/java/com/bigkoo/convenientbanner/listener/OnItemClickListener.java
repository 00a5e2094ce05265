/* Stand-in for the ConvenientBanner library's page click listener (not served by a reachable registry). */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
