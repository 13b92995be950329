package com.sydedor.commonschool.addclass.view;

/**
 * Forwards every dot received in foundPossibleResultPoint to the view, which shows it on its next redraw.
 */
public final class ViewfinderCallback implements com.google.zxing.ResultPointCallback {
	private final ViewfinderView viewfinder;

	public ViewfinderCallback(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	@Override
	public void foundPossibleResultPoint(com.google.zxing.ResultPoint dot) {
		viewfinder.addResultPoint(dot);
	}
}
