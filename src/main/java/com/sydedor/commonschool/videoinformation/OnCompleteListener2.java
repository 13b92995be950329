package com.sydedor.commonschool.videoinformation;

public abstract interface OnCompleteListener2
{
  public abstract void onComplete();
}
