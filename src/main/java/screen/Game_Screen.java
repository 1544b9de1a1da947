/*
 * Runs one round of the runner game: each draw call advances the clock, moves the fox, steps any
 * jump in progress, paints the scrolling scene and applies the effect of the block the bunny
 * stands on, while touch turns taps into jumps, pause, sound, retry and leaderboard actions. The
 * row of blocks lives in v_img; generate_images appends at the right, remove_unused_object drops
 * them at the left, and bunny_position and sprite_timer swap a block's SpriteManager in place to
 * change its animation. single_jump and double_jump scroll the blocks, the fox, the start blocks
 * and the backgrounds left over about eight frames. A tap only sets flags and targets that the
 * next draw consumes, and retry is likewise deferred to the end of draw, where redo resets the
 * round.
 */
package screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;
import com.ralvirio.bunnyjump.GameCanvas;
import com.ralvirio.bunnyjump.MainActivity;
import com.ralvirio.bunnyjump.R;
import com.ralvirio.bunnyjump.SoundManager;

import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import utility.AddDisplay;
import utility.Screen_Manager;

public class Game_Screen extends Screen_Manager {

	/**
	 * Set after the first draw has filled the row of blocks; redo puts it back to 0 so the next
	 * frame refills it.
	 */
	int c=0;
	SpriteManager img;
	public Fox fox;
	public Bunny bunny;
	/**
	 * Frame counter within the current jump and the number of steps a jump is split into; both are
	 * cleared when the jump lands.
	 */
	int count =0,total_count=0;
	/**
	 * Position of the block being visited in sprite_timer and bunny_position, kept in step with
	 * the enumeration so setElementAt replaces that same block; reset to 0 after each pass.
	 */
	int image_index=0;
	/**
	 * Second, counted from start_time, at which the next cloud spawns; it starts at 3 and grows by
	 * 20, giving clouds at 3, 23, 43 seconds.
	 */
	int time_counter = 3;
	/**
	 * While false the bunny is not drawn, jump taps are refused and the fox-collision check is
	 * skipped.
	 */
	boolean show_bunny = true;
	 Vector<Clouds> v_clouds_img = new Vector<Clouds>(); 
	 Vector<SpriteManager> v_img = new Vector<SpriteManager>(); 
	SpriteManager bunny_sp;
	Paint p1 = new Paint();
	Paint p2 = new Paint();
	/**
	 * move_till is the total scroll distance of the current jump: one block plus gap for a single
	 * jump, two for a double.
	 */
	float clicked_x,move_till,clicked_y;
	boolean sound_play = true,game_over_sound=true,stop_fox;
	public int score;
	public boolean retry;
	
	float sw,sh,image_width,fox_start_block,bunny_start_block,gap;
	/**
	 * Distance already scrolled in the current jump; compared against move_till each frame and
	 * reset to 0 on landing.
	 */
	public float diff;
	float total_diff,game_over_y;
	/**
	 * Block id chosen by the previous generate_images call, used to keep cracked wood or water
	 * from directly following either of them.
	 */
	private int just_previous_id;
	/**
	 * Countdown of blocks in the stretch after a night jellyfish; set to 15 when one is placed and
	 * lowered by one per generated block.
	 */
	int jelly_fish_image_count;
	/**
	 * x of the two background tiles, laid side by side one screen width apart and wrapped in draw.
	 */
	float[] bg_pos;
	boolean night_mode,change_bg,single_move,double_move;

	public boolean game_over;
	
	
	Bitmap[] bg,night_bg,ar_cloud,img_object,night_img_object;
	SpriteManager fox_sp;
	Clouds cloud;
	 Bitmap[] jumped_img_object,after_jumped_img_object,night_jumped_img_object,night_after_jumped_img_object;
	 int buny_position_index;
	 private int time_count;
	 int cloud_rand;
	 /**
	  * Sizes are fractions of the screen width sw and height sh, so the layout scales with the
	  * device.
	  */
	 public Game_Screen(float sw, float sh)
	{
		 this.sw = sw;this.sh = sh;

		 
		p1.setAlpha(100);
		p1.setColor(Color.BLACK);
		p1.setTextSize(0.08f * sw);
		
		// Width of one block; a single jump scrolls image_width + gap.
		image_width = 0.15f * sw;
		
		fox_start_block = 0;
		bunny_start_block = 0.41f * sw;

		gap = 0.01f * sw;
		game_over_y = sh;
		// The second tile starts one screen width to the right of the first.
		bg_pos = new float[] {0,sw};
		
		bg = new Bitmap[]{GameCanvas.main_page, GameCanvas.main_page2};
		night_bg =  new Bitmap[]{GameCanvas.night_main_page, GameCanvas.night_main_page2};
		ar_cloud = new Bitmap[]{GameCanvas.day_cloud1, GameCanvas.day_cloud2, GameCanvas.day_cloud3};

		// The array index is the block id used throughout: 0 sleeping shark, 1 stone, 2 sleeping
		// seal, 3 wood, 4 cracked wood, 5 transparent image.
		img_object = new Bitmap[]{GameCanvas.sleeping_shark,GameCanvas.stone,
				GameCanvas.sleeping_seal,GameCanvas.wood,GameCanvas.cracked_wood,GameCanvas.transparent_img};
		// These per-state arrays are indexed by block id and filled only at the ids for which the
		// code reads them; the other slots stay null.
		jumped_img_object = new Bitmap[img_object.length];
		jumped_img_object[3] = GameCanvas.jumped_wood;
		jumped_img_object[1] = GameCanvas.stone;
		jumped_img_object[0] = GameCanvas.wakeup_shark;
		jumped_img_object[2] = GameCanvas.wakeup_seal;
		after_jumped_img_object = new Bitmap[img_object.length];
		after_jumped_img_object[0] = GameCanvas.eating_shark;
		after_jumped_img_object[2] = GameCanvas.shinking_seal;
		after_jumped_img_object[4] = GameCanvas.shink_cracked_wood;
		after_jumped_img_object[5] = GameCanvas.water;
		
		night_img_object = new Bitmap[img_object.length];
		night_img_object[0] = GameCanvas.normal_jelly_fish;
		night_img_object[2] = GameCanvas.normal_star_fish;
		
		night_jumped_img_object = new Bitmap[img_object.length];
		night_jumped_img_object[0] = GameCanvas.jumped_jelly_fish;
		night_jumped_img_object[2] = GameCanvas.jumped_star_fish;
		
		night_after_jumped_img_object = new Bitmap[img_object.length];
		night_after_jumped_img_object[2] = GameCanvas.shinking_star_fish;
		
		paint.setColor(Color.BLACK);
		paint.setTypeface(GameCanvas.t1);
		paint.setTextSize(0.08f * sw);
		paint.setAntiAlias(true);
		paint.setDither(true);

		bunny = new Bunny();
		// The bunny sprite uses id -2 and the fox sprite id -1, outside the block ids 0 to 5; draw
		// passes the same ids again below.
		bunny_sp = new SpriteManager(0, 0,GameCanvas.rabbit.getWidth(), GameCanvas.rabbit.getHeight(), 4,6,-2,bunny.buny_x,bunny.bunny_fix_start_y_pos,"false",0,"day");
		bunny.reset();

		fox = new Fox();
		fox_sp = new SpriteManager(0, 0,GameCanvas.fox.getWidth(), GameCanvas.fox.getHeight(), 5,2,-1,fox.boardX,fox.boardY,"false",0,"day");
	}

	@Override
	public void draw(Canvas canvas )
	{
		// On the first frame after start or redo, blocks are appended until the last one lies
		// beyond 1.1*sw, so the screen is covered before anything scrolls.
		if(c ==0){
			do{
				generate_images();
			}while(v_img.get(v_img.size()-1).img_x < sw + sw * 0.1f);
			c++;
		}
		
		// start_time is taken here only once; after that redo and the play button set it directly.
		if(time_count == 0){
			start_time = System.currentTimeMillis()/1000;
			time_count++;
		}
		
		current_time = System.currentTimeMillis()/1000;
		actual_time = current_time - start_time;
		
		// Whole-second equality, followed by moving time_counter ahead, spawns exactly one cloud
		// for that second even though draw runs many times within it.
		if(actual_time == time_counter){
			generate_cloud();
			time_counter += 20;
		}
		
		// The fox waits until 3 seconds have passed and stands still while paused.
		if(actual_time >= 3 && !stop_fox && !MainActivity.pause){
			fox.move();
		}
		// The fox catches the bunny when its x comes within 0.08*sw of the bunny's; clearing
		// show_bunny makes this fire once per round.
		if(GameCanvas.game_screen.fox.boardX >= GameCanvas.game_screen.bunny.buny_x - sw * 0.08f && 
				GameCanvas.game_screen.fox.boardX <= GameCanvas.game_screen.bunny.buny_x + sw * 0.08f && GameCanvas.game_screen.show_bunny)
		{
			GameCanvas.game_screen.game_over = true;
			GameCanvas.game_screen.show_bunny = false;
			SoundManager.playSound(0, 1, sound_play);
		}

	
		// At most one jump is stepped per frame; the tap checks never set both flags.
		if(single_move)
		{
			single_jump();
		}
		else if(double_move)
		{
			double_jump();
		}


		// Past a score of 99 the night backgrounds are used and the game-over text paint turns
		// white.
		for(int i=0;i<bg.length;i++){
			if(score <= 99){
				Draw_Bitmap(bg_pos[i], 0, sw + bg_pos[i] , sh, canvas, bg[i],null);
			}else{
				Draw_Bitmap(bg_pos[i], 0, sw + bg_pos[i] , sh, canvas, night_bg[i],paint);
				p1.setColor(Color.WHITE);
			}
			// A tile that has scrolled fully off the left edge is moved just right of the other,
			// e.g. bg_pos {-sw, 0} becomes {sw, 0}.
			if(bg_pos[i] + sw <= 0){
				if(i == 0)
					bg_pos[0] = bg_pos[1] + sw;
				else
					bg_pos[1] = bg_pos[0] + sw;
			}
		}
		
		show_cloud(canvas);
		if(sound_play)
			canvas.drawBitmap(GameCanvas.play_sound, sw * 0.85f, sh * 0.05f, paint);
		else
			canvas.drawBitmap(GameCanvas.no_sound, sw * 0.85f, sh * 0.05f, paint);
		if(MainActivity.pause)
			canvas.drawBitmap(GameCanvas.play_button, sw * 0.05f, sh * 0.05f, paint);
		
		// Runs before the blocks are drawn, so a block it swaps is drawn in its new state this
		// frame.
		sprite_timer(canvas);
		
		canvas.drawText(""+score, sw * 0.5f, sh * 0.3f, paint);
		
		
		
		Draw_Bitmap(fox_start_block, 0.6f * sh, fox_start_block+ sw* 0.4f, 0.75f * sh, canvas, GameCanvas.fox_start_block,paint);
		Draw_Bitmap(bunny_start_block, 0.6f * sh, bunny_start_block+ image_width, 0.73f * sh, canvas, GameCanvas.start_block,paint);

		show(canvas);
		
		// The fox sprite appears from 2 seconds on, one second before the fox starts moving.
		if(show_bunny){
			bunny_sp.update(System.currentTimeMillis());
			bunny_sp.draw(canvas,-2,"false","day");
		}
		if(actual_time >= 2){
			fox_sp.update(System.currentTimeMillis());
			fox_sp.draw(canvas ,-1,"false","day");
		}
		
		// The panel slides up 0.04*sh per frame from the bottom edge and stops once at or above
		// 0.15*sh; from sh that takes 22 frames and ends near 0.12*sh.
		if(game_over){
			if(game_over_y > sh *0.15f)
				game_over_y -= sh * 0.04f;
			// game_over_sound limits this sound to one play per round; redo sets it back.
			if(game_over_sound){
				SoundManager.playSound(6, 1, sound_play);
				game_over_sound = false;
			}
			Draw_Bitmap(0.15f * sw, game_over_y,0.85f * sw, game_over_y+sh * 0.7f, canvas, GameCanvas.game_over_image,paint);
			canvas.drawText(""+score, sw * 0.35f, game_over_y + sh * 0.41f,p1);
			// The right-hand number is the best score: the current one if it reaches
			// previous_score, else the stored best, since previous_score is only raised in redo.
			if(score >= MainActivity.previous_score)
				canvas.drawText(""+score, sw * 0.61f, game_over_y + sh * 0.41f,p1);
			else
				canvas.drawText(""+MainActivity.previous_score, sw * 0.61f, game_over_y + sh * 0.41f,p1);
		}

		remove_unused_object();
		remove_unused_object_of_cloud();
		
	
		// Keeps a block queued just past the right edge; one per frame suffices because a frame
		// scrolls at most a quarter of a block spacing.
		if(v_img.lastElement().img_x < sw + sw * 0.01f)
			generate_images();
		if(!game_over){
			canvas.drawBitmap(GameCanvas.single_click, sw * 0.1f, sh * 0.8f, paint);
			canvas.drawBitmap(GameCanvas.double_click, sw * 0.8f, sh * 0.8f, paint);
		}
		// Retry runs after everything has been drawn, so the reset shows from the next frame.
		if(retry)
			redo();
		
		
		AddDisplay.Draw_Add(canvas, 1, 0, sw, sh);
	
	
	}

	/**
	 * Starts a new round in place; clearing v_img and c makes the next draw rebuild the row, and
	 * the best score is raised and submitted before score is cleared.
	 */
	public void redo(){
		fox =new Fox();
		bunny = new Bunny();
		v_img.clear();
		c =0;
		game_over_y = sh;

		game_over = false;
		stop_fox = false;
		retry = false;
		// Set directly because time_count is not cleared, so draw will not take start_time again.
		start_time = System.currentTimeMillis()/1000;
		time_counter = 3;
		fox_start_block = 0;
		bunny_start_block = sw * 0.41f;

		buny_position_index = 0;jelly_fish_image_count=0;night_mode =false;
		change_bg = false;MainActivity.pause = false;game_over_sound = true;p1.setColor(Color.BLACK);
		if(score > MainActivity.previous_score){
			MainActivity.previous_score = score;
			
		}
		// Any exception from the leaderboard submission is caught and dropped, so the reset
		// carries on.
		try
		{
			if(MainActivity.mainactivity.isSignedIn())
				Games.Leaderboards.submitScore(MainActivity.apiClient, MainActivity.mainactivity.getString(R.string.leaderboardId), score);
		}
		catch (Exception e) {
		}
		score =0;
		// Clearing the standing timer keeps a wait begun in the last round from carrying over.
		sp_time_flag = false;
		show_bunny = true;
		sp_actual_time =0;
		sp_start_time=0;
		sp_current_time=0;
	}
	long actual_time,current_time,sp_current_time,sp_start_time,sp_actual_time;
	long start_time;
	boolean sp_time_flag;
	
/**
 * Scrolls the world left by one block plus gap in steps of (image_width + gap)/8. Example:
 * image_width 150 and gap 10 give move_till 160 and a step of 20; after seven steps diff is 140,
 * 160 > 160 fails, and the last frame moves the remaining 20, so the jump takes eight frames.
 */
public void single_jump(){
		total_count = 8;
		count++;
		if(move_till > diff + (image_width + gap)/total_count)
		{
			bunny.move((image_width + gap)/total_count, count,total_count);
			Enumeration<SpriteManager> e = v_img.elements();
			SpriteManager i;
			while(e.hasMoreElements()){
				i = e.nextElement();
				i.move("single_move",(image_width + gap)/total_count);
			}
			fox.boardX -= (image_width + gap)/total_count;
			// The start blocks are moved only while the bunny's start block still has its right
			// edge beyond -10; after that neither is updated.
			if(bunny_start_block + image_width >- 10)
			{
				fox_start_block -= (image_width + gap)/total_count;
				bunny_start_block -= (image_width + gap)/total_count;
			}
			for(int i1=0;i1<bg_pos.length;i1++)
				bg_pos[i1] -= sw * 0.001f;
			diff += (image_width + gap)/total_count; 
		}
		else{
			
			// Moving by the remainder instead of a full step makes the total scroll equal
			// move_till, so blocks stay aligned with the bunny.
			float temp_diff = move_till - diff; 
			bunny.move(bunny.bunny_fix_start_y_pos - bunny.buny_y, count,total_count);
			Enumeration<SpriteManager> e = v_img.elements();
			SpriteManager i;
			while(e.hasMoreElements()){
				i = e.nextElement();
				i.move("single_move",temp_diff);
			}
			fox.boardX -= temp_diff;
			if(bunny_start_block + image_width >- 10)
			{
				fox_start_block -= temp_diff;
				bunny_start_block -= temp_diff;
			}
			single_move =false;
			// Runs after the blocks have taken their final positions, so it finds the block
			// actually under the bunny.
			bunny_position();
			diff = 0;
			count = 0;
			total_count=0;
			
		}
	}
	
/**
 * Same scheme as single_jump over two blocks: total_count/2 is 4, so the step is a quarter of a
 * block spacing; with a spacing of 160, move_till 320 is covered by seven steps of 40 and a final
 * 40, again eight frames.
 */
public void double_jump(){
		total_count = 8;count++;
		if(move_till > diff + (image_width + gap)/(total_count/2))
		{
			bunny.move((image_width + gap)/total_count, count,total_count);
			Enumeration<SpriteManager> e = v_img.elements();
			SpriteManager i;
			while(e.hasMoreElements()){
				i = e.nextElement();
				i.move("double_move",(image_width + gap)/(total_count/2));
			}
			fox.boardX -= (image_width + gap)/(total_count/2);
			if(bunny_start_block + image_width >- 10)
			{
				fox_start_block -= (image_width + gap)/(total_count/2);
				bunny_start_block -= (image_width + gap)/(total_count/2);
			}
			for(int i1=0;i1<bg_pos.length;i1++)
				bg_pos[i1] -= sw * 0.002f;
			diff += (image_width + gap)/(total_count/2);
		}
		else{
			
			float temp_diff = move_till - diff; 
			bunny.move(bunny.bunny_fix_start_y_pos - bunny.buny_y, count,total_count);
			Enumeration<SpriteManager> e = v_img.elements();
			SpriteManager i;
			while(e.hasMoreElements()){
				i = e.nextElement();
				i.move("double_move",temp_diff);
			}
			// Here bunny_position runs before the fox and start blocks move, which is harmless
			// since it only reads and swaps blocks.
			bunny_position();
			fox.boardX -= temp_diff;
			if(bunny_start_block + image_width >- 10)
			{
				fox_start_block -= temp_diff;
				bunny_start_block -= temp_diff;
			}
			double_move = false;
			diff = 0;
			total_count = 0;count =0;
		}
	}

	
	
	/**
	 * Applies the block under a standing bunny. Day sharks and seals act after it has stood 500
	 * ms, cracked wood and water at once; each hides the bunny and swaps the block for its
	 * after-jump animation. A night jellyfish instead launches a double jump after 10 ms and adds
	 * a point. While the bunny is in the air the standing timer is cleared.
	 */
	public void sprite_timer(Canvas canvas){
		if(bunny.buny_y == bunny.bunny_fix_start_y_pos){
			Enumeration<SpriteManager> im = v_img.elements();
			SpriteManager i;
			while(im.hasMoreElements()){
				i = im.nextElement();
				// The bunny counts as on a block when the block starts at or before its x and ends
				// at least 0.06*sw past it.
				if(i.img_x <= bunny.buny_x && i.img_x + image_width >=  bunny.buny_x + sw* 0.06f){
					if(i.img_id == 0){
						// sp_time_flag keeps the start time from the first frame of standing; it
						// is cleared only while airborne or in redo.
						if(!sp_time_flag){
							sp_start_time = System.currentTimeMillis();
							sp_time_flag = true;
						}
						sp_current_time = System.currentTimeMillis();
						sp_actual_time = sp_current_time - sp_start_time;
						if(i.mode == "day"){
							if(sp_actual_time >= 500 && show_bunny){
								show_bunny = false;
								img = new SpriteManager(0, 0,after_jumped_img_object[i.img_id].getWidth(), after_jumped_img_object[i.img_id].getHeight(), 4,11,i.img_id,i.img_x,i.img_y,"shark",0,"day");
								v_img.setElementAt(img, image_index);
								SoundManager.playSound(2, 1, sound_play);
							}
						}else{
							// The jellyfish bounces the bunny two blocks forward as if double had
							// been tapped, clearing single_move so both flags are never set.
							if(sp_actual_time >= 10 && show_bunny){
								single_move = false;
								score++;
								double_move = true;
								move_till = (image_width + gap)*2;
								SoundManager.playSound(22, 1, sound_play);
							}
						}
					}else if(i.img_id == 2){
						if(!sp_time_flag){
							sp_start_time = System.currentTimeMillis();
							sp_time_flag = true;
						}
						sp_current_time = System.currentTimeMillis();
						sp_actual_time = sp_current_time - sp_start_time;
						if(sp_actual_time >= 500 && show_bunny){
							show_bunny = false;
							if(i.mode == "day"){
								img = new SpriteManager(0, 0,after_jumped_img_object[i.img_id].getWidth(), after_jumped_img_object[i.img_id].getHeight(), 6,11,i.img_id,i.img_x,i.img_y,"seal",0,"day");
								v_img.setElementAt(img, image_index);
								SoundManager.playSound(3, 1, sound_play);
							}else{
								img = new SpriteManager(0, 0,night_after_jumped_img_object[i.img_id].getWidth(), after_jumped_img_object[i.img_id].getHeight(), 6,11,i.img_id,i.img_x,i.img_y,"seal",0,"night");
								v_img.setElementAt(img, image_index);
								SoundManager.playSound(3, 1, sound_play);
							}
						}
					}else if(i.img_id == 4){
						if(show_bunny){
							show_bunny = false;
							img = new SpriteManager(0, 0,after_jumped_img_object[i.img_id].getWidth(), after_jumped_img_object[i.img_id].getHeight(), 12,11,i.img_id,i.img_x,i.img_y,"cracked_wood",0,"day");
							v_img.setElementAt(img, image_index);
							SoundManager.playSound(4, 1, sound_play);
						}
					}else if(i.img_id == 5){
						if(show_bunny){
							show_bunny = false;
							img = new SpriteManager(0, 0,after_jumped_img_object[i.img_id].getWidth(), after_jumped_img_object[i.img_id].getHeight(),10,8,i.img_id,i.img_x,i.img_y,"water",0,"day");
							v_img.setElementAt(img, image_index);
							SoundManager.playSound(5, 1, sound_play);
						}
					}
				}
				// Checked for every block, not only the one under the bunny: wood with
				// complete_sprite_run_count at exactly 1 is swapped back for a plain wood sprite.
				if(i.img_id == 3 && i.complete_sprite_run_count >= 1 && i.complete_sprite_run_count < 2){
					i.complete_sprite_run_count ++;
					img = new SpriteManager(0, 0,img_object[i.img_id].getWidth(), img_object[i.img_id].getHeight(), 2,3,i.img_id,i.img_x,i.img_y,"false",3,"day");
					v_img.setElementAt(img, image_index);
				}
				// Advanced for every element so it matches the enumeration position used by
				// setElementAt.
				image_index++;
			}
		}else{
			// Airborne: clear the timer so each landing waits its full delay afresh.
			sp_actual_time =0;
			sp_start_time=0;
			sp_current_time=0;
			sp_time_flag = false;
		}
		image_index = 0;
	}
	
	/**
	 * Called on landing. Records the id of the block under the bunny in buny_position_index and,
	 * for wood, sharks and seals not yet marked jumped, swaps in the jumped animation with jumped
	 * set to "true", so each block is swapped at most once; night blocks keep their night art.
	 */
	public void bunny_position(){
		Enumeration<SpriteManager> im = v_img.elements();
		SpriteManager i;
		while(im.hasMoreElements()){
			i = im.nextElement();
			if(i.img_x <= bunny.buny_x && i.img_x + image_width >=  bunny.buny_x + sw* 0.06f){
				buny_position_index = i.img_id;
				if(i.img_id == 3 && i.jumped != "true"){
					img = new SpriteManager(0, 0,jumped_img_object[i.img_id].getWidth(), jumped_img_object[i.img_id].getHeight(), 3,8,i.img_id,i.img_x,i.img_y,"true",0,"day");
					v_img.setElementAt(img, image_index);
				}else if(i.img_id == 0 && i.jumped != "true"){
					if(i.mode == "day"){
						img = new SpriteManager(0, 0,jumped_img_object[i.img_id].getWidth(), jumped_img_object[i.img_id].getHeight(), 3,4,i.img_id,i.img_x,i.img_y,"true",0,"day");
						v_img.setElementAt(img, image_index);
					}else{
						img = new SpriteManager(0, 0,night_jumped_img_object[i.img_id].getWidth(), jumped_img_object[i.img_id].getHeight(), 3,4,i.img_id,i.img_x,i.img_y,"true",0,"night");
						v_img.setElementAt(img, image_index);
					}
				}else if(i.img_id == 2 && i.jumped != "true"){
					if(i.mode == "day"){
						img = new SpriteManager(0, 0,jumped_img_object[i.img_id].getWidth(), jumped_img_object[i.img_id].getHeight(), 3,5,i.img_id,i.img_x,i.img_y,"true",0,"day");
						v_img.setElementAt(img, image_index);
					}else{
						img = new SpriteManager(0, 0,night_jumped_img_object[i.img_id].getWidth(), jumped_img_object[i.img_id].getHeight(), 3,5,i.img_id,i.img_x,i.img_y,"true",0,"night");
						v_img.setElementAt(img, image_index);
					}
				}
			}
			image_index++;
		}
		image_index = 0;
	}
	

	public void show(Canvas cs )
	{
		Enumeration<SpriteManager> im = v_img.elements();
		SpriteManager i;
		while(im.hasMoreElements()){
			i = im.nextElement();
			i.update(System.currentTimeMillis(),i);
			i.draw(cs,i.img_id,i.jumped,i.mode);
		}
	}

	
	/**
	 * Appends one block to the right end of v_img. The id is random, then adjusted by score and
	 * the jellyfish countdown, and fixes the frame count, frame rate and whether day or night art
	 * is used.
	 */
	public void generate_images(){
		int no_of_frame = 0;
		int frame_per_second = 0;
		String mode = "day";
		int image_id;
		int previous_id = just_previous_id;
		// after cracked wood or water, only a standable block may follow
		if(just_previous_id < img_object.length-2)
			image_id = new Random().nextInt(img_object.length);
		else
			image_id = new Random().nextInt(img_object.length-2) ;
		just_previous_id = image_id;
		if(image_id == 3){
			no_of_frame = 3;
			frame_per_second = 1;
		}else if(image_id == 1){
			no_of_frame = 3;
			frame_per_second = 1;
		}else if(image_id == 0){
			no_of_frame = 4;
			frame_per_second = 4;
			// Above a score of 99 a shark slot becomes a night jellyfish when no countdown runs;
			// during a countdown it is rerolled.
			if(score <= 99)
				mode = "day";
			else{
				
				// The countdown starts at 15 and drops to 14 at the end of this call, so the next
				// block sees 14.
				if(jelly_fish_image_count == 0){
					jelly_fish_image_count = 15;
					mode = "night";
				}else if(jelly_fish_image_count == 14 || jelly_fish_image_count == 13){
					// For the two blocks right after a jellyfish, nextInt(2) + 1 gives stone or
					// seal only, so the landing block of its forced double jump is never cracked
					// wood, water or another jellyfish.
					image_id = new Random().nextInt((img_object.length -3) - 1) + 1;
					just_previous_id = image_id;
				}else if(jelly_fish_image_count <13 && jelly_fish_image_count >= 1){
						// Later in the countdown nextInt(4) + 1 gives ids 1 to 4, so no second
						// jellyfish comes until the countdown ends.
						image_id = new Random().nextInt((img_object.length -1) - 1) + 1;
					just_previous_id = image_id;
				}
				if(image_id == 1){
					no_of_frame = 3;
					frame_per_second = 1;
				}else if(image_id == 2){
					no_of_frame = 5;
					frame_per_second = 5;
					mode = "night";
				}else if(image_id == 3){
					no_of_frame = 3;
					frame_per_second = 1;
				}else if(image_id == 4){
					// The reroll bypasses the rule at the top, so cracked wood after cracked wood
					// or water is turned into stone here.
					if(previous_id < img_object.length-2){
						no_of_frame = 3;
						frame_per_second = 2;
					}else{
						image_id = 1;
						no_of_frame = 3;
						frame_per_second = 1;
						just_previous_id = image_id;
					}
				}else if(image_id == 5){
					if(previous_id == 4){
						image_id = 3;
						no_of_frame = 3;
						frame_per_second = 1;
						just_previous_id = image_id;
					}else{
						no_of_frame = 1;
						frame_per_second = 1;
					}
				}
			}	
		}else if(image_id == 2){
			no_of_frame = 5;
			frame_per_second = 5;
			// Seals become night starfish past a score of 99.
			if(score <= 99)
				mode = "day";
			else
				mode = "night";
		}else if(image_id == 4){
			// Blocks generated at countdown 14 or 13, the two after a jellyfish, get wood in place
			// of cracked wood here and stone in place of water below.
			if(jelly_fish_image_count == 13 || jelly_fish_image_count == 14){
				image_id = 3;
				no_of_frame = 3;
				frame_per_second =1;
				just_previous_id = image_id;
			}
			else{
				no_of_frame = 3;
				frame_per_second =2;
			}
		}else if(image_id == 5){
			if(jelly_fish_image_count == 13 || jelly_fish_image_count == 14){
				image_id = 1;
				no_of_frame = 3;
				just_previous_id = image_id;
			}
			else{
				no_of_frame = 1;
				
			}
			frame_per_second = 1;
		}

		// The first block sits at 0.57*sw. Each later one goes at the last x + image_width + gap,
		// the distance of a single jump, so jumps land on block starts.
		if(v_img.isEmpty())
		{
			img = new SpriteManager(0, 0, img_object[image_id].getWidth(), img_object[image_id].getHeight(), frame_per_second,no_of_frame,image_id,0.57f * sw,0.6f *sh,"false",0,mode);
			v_img.add(img);
		}
		else
		{
			if(mode == "day")
				img = new SpriteManager(0, 0,img_object[image_id].getWidth(), img_object[image_id].getHeight(), frame_per_second,no_of_frame,image_id,v_img.get(v_img.size()-1).img_x +image_width + gap,0.6f *sh,"false",0,mode);
			else
				img = new SpriteManager(0, 0,night_img_object[image_id].getWidth(), night_img_object[image_id].getHeight(), frame_per_second,no_of_frame,image_id,v_img.get(v_img.size()-1).img_x +image_width + gap,0.6f *sh,"false",0,mode);
			v_img.add(img);
		}
		// Lowered once per generated block, so the countdown measures blocks, not time.
		if(jelly_fish_image_count > 0){
			jelly_fish_image_count--;
		}
	}
	
	/**
	 * Drops blocks left behind: once the fox has passed the left edge, a block is kept until it
	 * lies more than 0.15*sw left of the fox; otherwise blocks go once left of -0.3*sw.
	 */
	public void remove_unused_object(){
		Enumeration<SpriteManager> r = v_img.elements();
		if(fox.boardX < 0){
		while (r.hasMoreElements()) {
			SpriteManager i = r.nextElement(); 
			if(i.img_x < fox.boardX - sw * 0.15f)
				v_img.remove(i);
		}
		}else{
		while (r.hasMoreElements()) {
			SpriteManager i = r.nextElement(); 
			if(i.img_x < -sw * 0.3f)
				v_img.remove(i);
		}	
		}
	}

	/**
	 * Picks one of three cloud images; cloud 1 starts just past the right edge with dir "dec_hor",
	 * the others just before the left edge with "inc_hor", each at a slightly different height.
	 */
	public void generate_cloud(){
		cloud_rand = new Random().nextInt(ar_cloud.length) ;
		if(cloud_rand == 0){
			cloud = new Clouds(-sw * 0.3f, 0.0f, "inc_hor",cloud_rand);
			v_clouds_img.add(cloud);
			// The cloud field is only a scratch variable, reused by show_cloud and the removal
			// pass.
			cloud = null;
		}else if(cloud_rand == 1){
			cloud = new Clouds(sw + sw * 0.3f, sh * 0.04f, "dec_hor",cloud_rand);
			v_clouds_img.add(cloud);
			cloud = null;
		}else{
			cloud = new Clouds(-sw * 0.3f, sh * 0.045f, "inc_hor",cloud_rand);
			v_clouds_img.add(cloud);
			cloud = null;
		}
	}
	
	public void show_cloud(Canvas canvas){
		Enumeration<Clouds> cl = v_clouds_img.elements(); 

		while (cl.hasMoreElements()) { 
			cloud = cl.nextElement(); 
			cloud.move();
			// Every cloud is drawn 0.2*sw wide and 0.1*sh tall whatever its bitmap size.
			Draw_Bitmap(cloud.cloud_x, cloud.cloud_y,cloud.cloud_x + 0.2f * sw, cloud.cloud_y +sh * 0.1f, canvas, ar_cloud[cloud.id], paint);
		} 
	}
	

	/**
	 * Acts on ACTION_DOWN only. The regions are tested in turn without else; a hit zeroes
	 * clicked_x and clicked_y, and (0, 0) lies outside every region below, so one tap triggers at
	 * most one of them.
	 */
	@Override
	public void touch(MotionEvent event)
	{
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			clicked_x = event.getX();
			clicked_y = event.getY();
			AddDisplay.Add_Click(clicked_x, clicked_y, 1, 0,sw,sh);
		
			// A single jump is refused during a double jump, once the bunny is hidden and while
			// paused; the point is scored at the tap, before the jump lands.
			if(clicked_x >= sw * 0.1f && clicked_x <= sw * 0.1 + GameCanvas.single_click.getWidth() && clicked_y >= sh * 0.8f && clicked_y <= sh  && !double_move && show_bunny && ! MainActivity.pause)
			{
				score++;MainActivity.current_score = score;
				single_move = true;
				move_till = gap + image_width;
				clicked_y = 0;
				clicked_x = 0;
				SoundManager.playSound(1, 1, sound_play);
			}
			if(clicked_x >= sw *0.8f && clicked_x <= sw *0.8 + GameCanvas.double_click.getWidth() && clicked_y >= sh * 0.8f && clicked_y <= sh  && !single_move && show_bunny && ! MainActivity.pause)
			{
				score++;MainActivity.current_score = score;
				double_move = true;
				move_till = (gap + image_width)*2;
				clicked_y = 0;
				clicked_x = 0;
				SoundManager.playSound(1, 1, sound_play);
			}
			if(game_over && clicked_x >= sw *0.41f && clicked_x <= sw *0.61f && clicked_y >= sh * 0.52f && clicked_y <= sh * 0.71f){
				retry = true;
				clicked_y = 0;
				clicked_x = 0;
			}
			
			// Resuming rewinds start_time by two seconds and time_counter to 3, so the fox sprite
			// shows at once, the fox moves after one second and the cloud schedule restarts.
			if(clicked_x >= sw * 0.05f && clicked_x <= sw *0.05f + GameCanvas.play_button.getWidth() && clicked_y >= sh * 0.05f && clicked_y <= sh * 0.05f + GameCanvas.play_button.getHeight()){
				MainActivity.pause = false;
				start_time = System.currentTimeMillis()/1000 - 2;
				time_counter = 3;
				clicked_y = 0;
				clicked_x = 0;
			}
			
			if(clicked_x >= sw * 0.85f && clicked_x <= sw *0.85f + GameCanvas.play_sound.getWidth() && clicked_y >= sh * 0.05f && clicked_y <= sh * 0.05f + GameCanvas.play_sound.getHeight()){
				if(sound_play)
					sound_play = false;
				else
					sound_play = true;
				clicked_y = 0;
				clicked_x = 0;
			}
			// Shows the leaderboard with request code 2 when signed in, otherwise starts sign-in;
			// exceptions are caught and dropped.
			if(game_over && clicked_x >= sw *0.62f && clicked_x <= sw *0.81f && clicked_y >= sh * 0.52f && clicked_y <= sh * 0.71f){

				try
				{
					if(MainActivity.mainactivity.isSignedIn())
						MainActivity.mainactivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(MainActivity.apiClient, MainActivity.mainactivity.getString(R.string.leaderboardId)), 2);
					else
						MainActivity.mainactivity.beginUserInitiatedSignIn();
				}
				catch (Exception e) {
				}
				clicked_y = 0;
				clicked_x = 0;
			}


		default:
			break;
		}
	}
/**
 * Examines only the oldest cloud each frame and removes it once it is 0.4*sw past the right edge
 * for "inc_hor" or the left edge for "dec_hor"; later clouds wait until it is gone, so they leave
 * in the order they were added.
 */
public void remove_unused_object_of_cloud(){
	Enumeration<Clouds> cl = v_clouds_img.elements(); 
	if(cl.hasMoreElements()){
		cloud = cl.nextElement(); 
		if(cloud.dir == "inc_hor" && cloud.cloud_x > sw + sw * 0.4f)
			v_clouds_img.remove(cloud);
		else if(cloud.dir == "dec_hor" && cloud.cloud_x < -sw * 0.4f){
			v_clouds_img.remove(cloud);
		}
			
	}
}
	
}
