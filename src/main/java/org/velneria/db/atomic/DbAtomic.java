package org.velneria.db.atomic;

/**
 * 数据库原子
 */
public interface DbAtomic<Vt> {
	Vt get();

	void set(Vt newValue);

	/**
	 * @return 返回旧值
	 */
	Vt getAndSet(Vt newValue);

	boolean compareAndSet(Vt expect, Vt update);

	/**
	 * 比较删除,比较值相等的情况下删除数据
	 * 
	 * @param expect
	 *            预期值
	 * @return 返回是否删除成功
	 */
	boolean compareAndDelete(Vt expect);

	void add(Vt value);

	/**
	 * Counterpart of addAndGet: returns the value before the addition rather than the sum.
	 */
	Vt getAndAdd(Vt value);

	Vt addAndGet(Vt value);

	void delete();

}
