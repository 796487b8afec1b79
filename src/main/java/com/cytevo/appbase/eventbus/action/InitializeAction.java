package com.cytevo.appbase.eventbus.action;

import com.cytevo.appbase.base.ActionBase;

/**
 * Posted once at start; every manager initializes in its onEventAsync(InitializeAction).
 */
public class InitializeAction extends ActionBase {
}
