package com.cytevo.manager.utils

/**
 * Which card game this build is for. This tree is built as the pokemon flavour only.
 */
private const val FLAVOR = "pokemon"

fun isMTG(): Boolean = FLAVOR == "mtg"

fun isPokemon(): Boolean = FLAVOR == "pokemon"

fun isYugioh(): Boolean = FLAVOR == "yugioh"

fun isFaB(): Boolean = FLAVOR == "fab"
