package com.cytevo.manager.business.model

/**
 * The user's profile as the profile screen receives it.
 */
class ProfileModel
