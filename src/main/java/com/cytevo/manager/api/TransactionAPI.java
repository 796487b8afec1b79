package com.cytevo.manager.api;

import com.cytevo.manager.api.generated.TransactionAPIGenerated;

/**
 * The rewards-programme transaction history, on the generated host and path.
 */
public class TransactionAPI extends TransactionAPIGenerated {
}
