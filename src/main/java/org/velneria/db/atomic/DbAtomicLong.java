/*
 * Keeps a named long value in a db_atomic table row and gives it compare-and-set semantics through
 * conditional SQL, with an absent row read as null. getAndSet and getAndAdd loop, reading and then
 * calling compareAndSet, until no other writer changed the row in between.
 */
package org.velneria.db.atomic;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.jdbc.core.JdbcTemplate;

public record DbAtomicLong(JdbcTemplate jdbc, String name) implements DbAtomic<Long> {
	public Long get() {
		return jdbc.query("select val from db_atomic where name = ?", rs -> rs.next() ? rs.getLong(1) : null, name);
	}

	public void set(Long newValue) {
		getAndSet(newValue);
	}

	public Long getAndSet(Long newValue) {
		Long old;
		do {
			old = get();
		} while (!compareAndSet(old, newValue));
		return old;
	}

	public boolean compareAndSet(Long expect, Long update) {
		try {
			// A null expect means no row exists yet, so it inserts; if another writer inserted
			// first, the DuplicateKeyException becomes false and the callers' loops retry.
			return (expect == null ? jdbc.update("insert into db_atomic values(?, ?)", name, update)
					: jdbc.update("update db_atomic set val = ? where name = ? and val = ?", update, name, expect)) > 0;
		} catch (DuplicateKeyException e) {
			return false;
		}
	}

	public boolean compareAndDelete(Long expect) {
		return jdbc.update("delete from db_atomic where name = ? and val = ?", name, expect) > 0;
	}

	public void add(Long value) {
		getAndAdd(value);
	}

	public Long getAndAdd(Long value) {
		Long old;
		do {
			old = get();
		} while (!compareAndSet(old, old == null ? value : old + value));
		return old;
	}

	public Long addAndGet(Long value) {
		Long old = getAndAdd(value);
		// Recomputes the new value from the old one instead of rereading, so with old 3 and value
		// 2 it returns 5.
		return old == null ? value : old + value;
	}

	public void delete() {
		jdbc.update("delete from db_atomic where name = ?", name);
	}

}
