/*
 * Holds a cloud's position; move drifts it right by sw*0.0003 when dir is the "inc_hor" literal,
 * otherwise left by sw*0.0002.
 */
package screen;

import com.ralvirio.bunnyjump.GameCanvas;

public class Clouds {
	public float cloud_x;
	public float cloud_y;
	String dir;
	int id;
	
	static float sw=GameCanvas.sw;
	static float sh=GameCanvas.sh;
	
	public Clouds(float x,float y,String dir,int id){
		cloud_x=x;
		cloud_y=y;
		this.dir=dir;
		this.id=id;
	}
	
	public void move(){
		if(dir=="inc_hor")
		{
			cloud_x+=(sw*0.0003f);
		}else{
			cloud_x-=(sw*0.0002f);
		}
	}
	

}
