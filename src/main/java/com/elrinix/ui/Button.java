/*
 * Label that, while pressed, shifts its drawing by the bevel offsets (2 by 2 by default) before
 * the label draws, so it looks pushed in.
 */
package com.elrinix.ui;

import com.elrinix.Engine;

public class Button extends Label
{
   protected int bevelX = 2;
   protected int bevelY = 2;

   public int getBevelX()
   {
      return bevelX;
   }

   public int getBevelY()
   {
      return bevelY;
   }

   @Override
   public void onRenderProc()
   {
      if(pressed) Engine.getRenderer().translate(bevelX, bevelY);
      super.onRenderProc();
   }

   public void setBevelX(int bevelX)
   {
      this.bevelX = bevelX;
   }

   public void setBevelY(int bevelY)
   {
      this.bevelY = bevelY;
   }
}
