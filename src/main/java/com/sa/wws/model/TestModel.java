/*
 * Empty model whose only member is a no-argument constructor; it holds no state.
 */
package com.sa.wws.model;

public class TestModel {

	public TestModel() {
		super();
	}
}
