// Stand-in for the ad network SDK's banner size, which no registry here serves: it names the one
// size that the screens ask for and carries nothing else.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
