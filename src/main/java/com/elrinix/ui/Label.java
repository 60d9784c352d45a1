/*
 * Control that draws one Text object aligned inside its bounds, optionally over a filled
 * rectangle, and passes alignment and size changes on to the Text's alignment and clip area. Text
 * content, style, line limit and wrapping live in the Text object, and the getters and setters
 * here read and write it.
 */
package com.elrinix.ui;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.TextStyle;

public class Label extends Control
{
   protected Text text;
   protected int bColor;

   public Label()
   {
      this.text = Text.create();
   }

   public int getBColor()
   {
      return bColor;
   }

   public int getMaxLines()
   {
      return text.getMaxLines();
   }

   public String getText()
   {
      return text.getText();
   }

   public int getTextColor()
   {
      return text.getStyle().getColor();
   }

   public Text getTextObject()
   {
      return text;
   }

   public float getTextSize()
   {
      return text.getStyle().getSize();
   }

   public TextStyle getTextStyle()
   {
      return text.getStyle();
   }

   public boolean getWordWrap()
   {
      return text.getWordWrap();
   }

   @Override
   public void onRenderProc()
   {
      super.onRenderProc();

      if(text != null && !text.isEmpty())
      {
         // Example: width 200 and text width 120 give x 0 for left, 80 for right and 40 centred.
         int x = 0, y;

         // 1: left, 2: right, otherwise centered
         if(alignHorizontal == 1)
            x += 0;
         else if(alignHorizontal == 2)
            x += (int)(width - text.getWidth());
         else
            x += (int)((width - text.getWidth()) / 2);

         // y starts at the text's baseline before the vertical offset is added; example: height 60
         // and text height 20 add 0 at the top, 40 at the bottom and 20 centred.
         y = (int)text.getBaseLine();

         // 1: top, 2: bottom, otherwise centered
         if(alignVertical == 1)
            y += 0;
         else if(alignVertical == 2)
            y += (int)(height - text.getHeight());
         else
            y += (int)((height - text.getHeight()) / 2);

         // A bColor of 0 means no backing rectangle is drawn.
         if(bColor != 0)
         {
            // Padding is 5 percent of each text dimension on every side, so the rectangle is 10
            // percent larger; example: text 200 by 40 gets padding 10 and 2 and a 220 by 44
            // rectangle.
            float px1 = text.getWidth() * 0.1f * 0.5f;
            float py1 = text.getHeight() * 0.1f * 0.5f;

            Engine.getRenderer().drawRect((int)(x - px1), (int)(y - py1), (int)(text.getWidth() + px1 + px1), (int)(text.getHeight() + py1 + py1), bColor);
         }

         text.drawXY(x, y);
      }
   }

   @Override
   public void setAlignHorizontal(int alignment)
   {
      super.setAlignHorizontal(alignment);
      text.setAlignX(alignment);
   }

   @Override
   public void setAlignVertical(int alignment)
   {
      super.setAlignVertical(alignment);
      text.setAlignY(alignment);
   }

   public void setBColor(int bColor)
   {
      this.bColor = bColor;
   }

   @Override
   public void setHeight(float height)
   {
      super.setHeight(height);
      // The Text is clipped to the control's size, cut down to whole units by the int cast.
      text.setClipHeight((int)height);
   }

   public void setMaxLines(int maxLines)
   {
      text.setMaxLines(maxLines);
   }

   public void setText(String text)
   {
      this.text.setText(text);
   }

   public void setTextColor(int color)
   {
      text.getStyle().setColor(color);
   }

   public void setTextSize(float size)
   {
      text.getStyle().setSize(size);
   }

   public void setTextStyle(TextStyle style)
   {
      text.setStyle(style);
   }

   @Override
   public void setWidth(float width)
   {
      super.setWidth(width);
      text.setClipWidth((int)width);
   }

   public void setWordWrap(boolean wordWrap)
   {
      text.setWordWrap(wordWrap);
   }
}
