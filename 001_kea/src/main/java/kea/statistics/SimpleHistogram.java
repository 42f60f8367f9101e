package kea.statistics;

import java.util.Arrays;

import kea.util.Array;

public class SimpleHistogram{

	/**
	* constructs a Simple SimpleHistogram
	**/
	public SimpleHistogram(int[] data){	
		_x = Array.removeDuplicates(data);
		_y = new int[_x.length];
		Arrays.sort(data);
		int xIndex=0;
		for(int i = 0 ; i < data.length ; i++){
			if(data[i] == _x[xIndex]){
				_y[xIndex]++;
				}
			else{
				xIndex++;
				i--;
				}
			}		
		}

	/**
	*returns the x values of the histogram
	*@return the x values of the histogram
	**/
	public int[] getX(){
		return _x;
		}
	
	/**
	*returns the y values for distinct x values 
	*@return a int[] of y values for distinct x values 
	**/
	public int[] getY(){
		return _y;
		}
	
	/**
	*returns the cumulative frequency of the y values for the histogram
	*@return a cumulative y values for the histogram
	**/
	public int[] getCumulativeY(){
		int[] cumulativeY = new int[_y.length];


		int cumulativeTotal = 0;
		for(int i = 0 ; i < _y.length ; i++){
			cumulativeTotal+=_y[i];			
			cumulativeY[i]= cumulativeTotal;			
			}
	
		return cumulativeY;
		}

	private final int[] _x;
	private final int[] _y;
	
}
