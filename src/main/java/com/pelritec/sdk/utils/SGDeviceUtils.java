package com.pelritec.sdk.utils;

/** The shared device utilities under this SDK's name. */
public class SGDeviceUtils extends com.bririrex.sdk.utils.SGDeviceUtils {
}
