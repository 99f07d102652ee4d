/*
 * Abstract ContentProvider base that keeps a private per-thread Boolean named inTransaction.
 */
package com.ixlerel.dev535927.app1163168;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {

	private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<Boolean>();
}
