package com.pelritec.sdk.utils;

/** The shared SDK utilities under this SDK's name. */
public class SGUtils extends com.bririrex.sdk.utils.SGUtils {
}
