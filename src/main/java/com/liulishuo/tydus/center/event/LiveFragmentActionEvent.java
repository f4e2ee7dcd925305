/*
 * Event item that carries a Hide, Show or Exit action in its public action field.
 */
package com.liulishuo.tydus.center.event;

import app.core.Item;

public class LiveFragmentActionEvent extends Item{
	public enum Action {
		Hide, Show, Exit
	}
	
	public Action action;
	
	public LiveFragmentActionEvent() {
		super("LiveFragmentActionEvent");
	}
}
