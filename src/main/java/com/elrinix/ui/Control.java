/*
 * Base UI control that holds position, size, rotation, scale, pivot and alignment, draws its
 * background and children inside its transform, and turns touch events into a pressed state.
 * onRender() translates, rotates and scales around the pivot, and hit() applies the same transform
 * to the bounds so that touches match what is drawn. onActionProc() registers the control as a
 * touch listener. A touch down inside it sets pressed and plays the sound, and the move and up
 * callbacks run only while pressed. Subclasses react by overriding onTouchDown, onTouchMove and
 * onTouchUp.
 */
package com.elrinix.ui;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Renderer;
import com.elrinix.Sound;
import com.elrinix.SoundManager;
import com.elrinix.interfaces.IAlignable;
import com.elrinix.interfaces.IMoveable;
import com.elrinix.interfaces.IRotable;
import com.elrinix.interfaces.IScalable;
import com.elrinix.interfaces.ISizeable;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.math.Area;
import com.elrinix.math.Point;
import com.elrinix.node.Container;

public class Control extends Container implements ISizeable, IMoveable, IRotable, IScalable, ITouchable, IAlignable
{
   /**
    * Scratch quad reused by every transformed hit test, so hit() allocates nothing.
    */
   protected Area area = new Area();
   protected Layer background;
   protected Point lastHitPoint = new Point();
   protected Sound sound;
   protected String trackerTag;
   protected float angle = 0, scaleX = 1, scaleY = 1;
   protected float height, width, x, y, pivotX, pivotY, centerX, centerY;
   /**
    * customPivotX and customPivotY stop setWidth and setHeight from moving the pivot back to the
    * centre once a pivot was set explicitly.
    */
   protected boolean pressed, customPivotX, customPivotY;
   protected int alignHorizontal, alignVertical;

   public Control()
   {
      // Each control starts with the engine's default button sound; setSound(null) silences it,
      // since playback checks for null.
      this.sound = SoundManager.get(Engine.getParameters().getDefaultButtonSound());
   }

   @Override
   public int getAlignHorizontal()
   {
      return alignHorizontal;
   }

   @Override
   public int getAlignVertical()
   {
      return alignVertical;
   }

   @Override
   public float getAngle()
   {
      return angle;
   }

   public Layer getBackground()
   {
      return background;
   }

   @Override
   public float getHeight()
   {
      return height;
   }

   @Override
   public float getPivotX()
   {
      return pivotX;
   }

   @Override
   public float getPivotY()
   {
      return pivotY;
   }

   @Override
   public float getScaleX()
   {
      return scaleX;
   }

   @Override
   public float getScaleY()
   {
      return scaleY;
   }

   public Sound getSound()
   {
      return sound;
   }

   public String getTrackerTag()
   {
      return trackerTag;
   }

   @Override
   public float getWidth()
   {
      return width;
   }

   @Override
   public float getX()
   {
      return x;
   }

   @Override
   public float getY()
   {
      return y;
   }

   public boolean hasTransform()
   {
      // Exact float comparisons: any nonzero angle or any scale other than 1 sends hit() through
      // the slower quad test.
      return (angle != 0 || scaleX != 1 || scaleY != 1);
   }

   public boolean hit(int x, int y)
   {
      boolean result;

      // The assignment doubles as the branch test. Without a transform, the plain rectangle test
      // includes the left and top edges but not the right and bottom: x 10 and width 100 accept x
      // from 10 up to but not including 110.
      if(result = hasTransform())
      {
         lastHitPoint.set(x, y);

         // transform the control's bounds the same way it is rendered
         area.getP1().set(0, 0);
         area.getP2().set(width, 0);
         area.getP3().set(width, height);
         area.getP4().set(0, height);
         // The steps follow onRender() read from the inside out: move the pivot to the origin,
         // scale, rotate, then move to the control's position plus the pivot.
         area.translate(-pivotX, -pivotY);
         area.scale(scaleX, scaleY);
         area.rotate(angle);
         area.translate(this.x + pivotX, this.y + pivotY);
         result = area.PtInArea(lastHitPoint);
      }
      else
         result = (x >= this.x && x < this.x + width) && (y >= this.y && y < this.y + height);

      return result;
   }

   public boolean isPressed()
   {
      return pressed;
   }

   @Override
   public void onActionProc()
   {
      // Registers for touch events whenever the action pass runs, before the inherited action
      // step.
      Engine.addTouchListener(this);
      super.onActionProc();
   }

   @Override
   public boolean onProcessTouchDown(int x, int y)
   {
      // A touch down outside clears pressed, so the return value tells the caller whether this
      // control took the touch.
      if(hit(x, y))
      {
         pressed = true;
         if(sound != null) sound.play();
         onTouchDown(x, y);
      }
      else
         pressed = false;

      return pressed;
   }

   @Override
   public boolean onProcessTouchMove(int x, int y)
   {
      if(pressed) onTouchMove(x, y);
      return pressed;
   }

   @Override
   public boolean onProcessTouchUp(int x, int y)
   {
      boolean result = false;

      if(pressed)
      {
         onTouchUp(x, y);
         // pressed is cleared only after onTouchUp runs, so the handler still sees the control as
         // pressed.
         pressed = false;
         result = true;
      }

      return result;
   }

   @Override
   public void onRender()
   {
      Renderer renderer = Engine.getRenderer();

      // save and restore keep this control's transform from carrying over to whatever is drawn
      // afterwards.
      renderer.save();
      // Read from the last step back, a point is moved so the pivot sits at the origin, then
      // scaled, rotated and moved to the pivot's place, so rotation and scaling happen around the
      // pivot.
      renderer.translate(x + pivotX, y + pivotY);
      renderer.rotate(angle);
      renderer.scale(scaleX, scaleY);
      renderer.translate(-pivotX, -pivotY);
      super.onRender();
      renderer.restore();
   }

   @Override
   public void onRenderProc()
   {
      // The background is drawn first so the content from super.onRenderProc() lands on top of it.
      if(background != null) background.draw();
      super.onRenderProc();
   }

   public void onTouchDown(int x, int y)
   {
   }

   public void onTouchMove(int x, int y)
   {
   }

   public void onTouchUp(int x, int y)
   {
   }

   @Override
   public void setAlignHorizontal(int alignment)
   {
      this.alignHorizontal = alignment;
   }

   @Override
   public void setAlignVertical(int alignment)
   {
      this.alignVertical = alignment;
   }

   @Override
   public void setAngle(float angle)
   {
      this.angle = angle;
   }

   public void setBackground(Layer background)
   {
      this.background = background;
   }

   @Override
   public void setHeight(float height)
   {
      this.height = height;
      // Example: height 40 gives centerY 20, which also becomes pivotY unless setPivotY was
      // called.
      this.centerY = this.height / 2;
      if(!customPivotY) this.pivotY = this.centerY;
   }

   @Override
   public void setPivotX(float pivotX)
   {
      this.pivotX = pivotX;
      this.customPivotX = true;
   }

   @Override
   public void setPivotY(float pivotY)
   {
      this.pivotY = pivotY;
      this.customPivotY = true;
   }

   @Override
   public void setScaleX(float scaleX)
   {
      this.scaleX = scaleX;
   }

   @Override
   public void setScaleY(float scaleY)
   {
      this.scaleY = scaleY;
   }

   public void setSound(Sound sound)
   {
      this.sound = sound;
   }

   public void setTrackerTag(String trackerTag)
   {
      this.trackerTag = trackerTag;
   }

   @Override
   public void setWidth(float width)
   {
      this.width = width;
      this.centerX = this.width / 2;
      if(!customPivotX) this.pivotX = this.centerX;
   }

   @Override
   public void setX(float x)
   {
      this.x = x;
   }

   @Override
   public void setY(float y)
   {
      this.y = y;
   }

   /**
    * Reports this control's tracker tag to the engine's tracker.
    */
   public void track()
   {
      Engine.track(trackerTag);
   }
}
