package com.cytevo.manager.api;

import com.cytevo.manager.api.generated.BalanceAPIGenerated;

/**
 * The rewards-programme balance, on the generated host and path.
 */
public class BalanceAPI extends BalanceAPIGenerated {
}
