package com.sydedor.commonschool.addclass.view;

/**
 * Forwards every dot received in a() to the view, which shows it on its next redraw.
 */
public final class ViewfinderCallback implements com.google.b.o {
	private final ViewfinderView viewfinder;

	public ViewfinderCallback(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	@Override
	public void a(com.google.b.n dot) {
		viewfinder.addResultPoint(dot);
	}
}
