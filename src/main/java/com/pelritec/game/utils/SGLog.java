package com.pelritec.game.utils;

/** The shared SDK log under this SDK's name. */
public class SGLog extends com.bririrex.game.utils.SGLog {
}
