package com.pelritec.game.model;

/** The signed-in player, the shared model under this SDK's name. */
public class SGUser extends com.bririrex.game.model.SGUser {
}
