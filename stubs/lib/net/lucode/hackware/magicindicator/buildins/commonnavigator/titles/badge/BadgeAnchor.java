// Stands in for MagicIndicator's BadgeAnchor (not on Maven Central): the edge of the title content a badge is placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    CONTENT_TOP,
    CONTENT_RIGHT
}
