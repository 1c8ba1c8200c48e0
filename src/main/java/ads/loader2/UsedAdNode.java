/*
 * Singly linked chain of ad channels tied to one banner manager. Each node points to the next, and
 * the tail has a null next.
 */
package ads.loader2;

import com.obvavo.ads.core.conf.AdChannelGameDTO;

public final class UsedAdNode {

    public final BannerManager manager;

    public final AdChannelGameDTO adChannelGameDTO;

    public final UsedAdNode next;

    public UsedAdNode(BannerManager bannerManager, AdChannelGameDTO adChannelGameDTO, UsedAdNode usedAdNode) {
        this.manager = bannerManager;
        this.adChannelGameDTO = adChannelGameDTO;
        this.next = usedAdNode;
    }

    /**
     * Removes this node's channel as a used ad from the manager, then recurses to the tail, so the
     * recursion depth equals the chain length.
     */
    public final void releaseChain() {
        this.manager.removeUsedAd(this.adChannelGameDTO);
        UsedAdNode usedAdNode = this.next;
        if (usedAdNode != null) {
            usedAdNode.releaseChain();
        }
    }

    public final void notifyChain() {
        UsedAdNode usedAdNode = this.next;
        if (usedAdNode != null) {
            usedAdNode.notifyChain();
        }
    }
}
