package atl.action;

import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class ActionList implements Streamable, Cloneable {
	 private int ADD=1;
	 private int REMOVE=2;
	 /** Indicates that at least one action is enabled */
     private boolean anyEnabled=false;
     /** Current number of enabled actions */
     private int enabledCount;
     /** Container for each of the actions list */
     private Vector actions;
     
	 public ActionList(){
	 	reset();
	 };
	 
	 public void reset(){
	 	anyEnabled = false;
	 	enabledCount = 0;
	 	actions= new Vector(); 
	 };
	 
	 /**
	  * Clones itself
	  * @return Object
	  **/
	 public Object clone(){

        ActionList destination = new ActionList();
       
        int size = this.size();
        for(int i = 0; i < size; i++) {
            destination.addAction((ActionDefn)getAction(i).clone());
        }

        return destination;
	 };
	 
	 /**
	  * adds an action to the container
	  * @param actionDefn
	  **/
	 public synchronized void addAction(ActionDefn actionDefn){
	 	updateCounts(actionDefn,ADD);
	  	this.actions.addElement(actionDefn);  
	 }
	 
	/**
	 * Returns the nth action
	 * @param nth - the nth action
	 * @return ActionDefn
	 **/
	 public ActionDefn getAction(int nth){
	 	return (ActionDefn)actions.elementAt(nth);
	 };
	 
	/**
	 * checks for enabled actions
	 * @return boolean
	 **/
	 public boolean isAnyEnabled(){
	 	return this.anyEnabled;
	 };
	 
	 /**
	  * Returns the total number of enabled actions
	  * @return int 
	  **/
	 public int getNumberEnabled(){
	 	return enabledCount;
	 };
	 
	public void read(DataInputStream input, int systemVersion) throws IOException {
		   this.reset();
	       int count=input.readInt();
	       for(int i=0; i<count; i++){
	        ActionDefn actionDefn=new ActionDefn();
	        actionDefn.read(input,systemVersion);
	         actions.addElement(actionDefn);
	         if( (actionDefn.isCommandEnabled())||(actionDefn.isEmailEnabled()) ){
	          enabledCount++;
    	      anyEnabled=true;
	         }
	       }
	};
 
	 /**
	  * Recounts the number of enabled actions
	  **/
	 public synchronized void recount(){
	 	this.anyEnabled = false;
	 	this.enabledCount = 0;
	 	for(int i=0,size=actions.size(); i<size; i++){
	 		ActionDefn actionDefn= getAction(i);
	 		if( ((actionDefn.isCommandEnabled()) || (actionDefn.isEmailEnabled())) ){
	 	 		 enabledCount++;
	 	 		 anyEnabled=true;	
	 	 	}
	 	} 
	 };
	 
	 /**
	  * removes an action
	  * @param actionNth - the nth action
	  **/
	 public synchronized void removeAction(int actionNth){
	 	updateCounts(getAction(actionNth), REMOVE);
	 	actions.removeElementAt(actionNth);
	 };
	 
	 /**
	  * returns the size of Vector Action
	  * @return int
	  **/
	 public int size(){
	 	return actions.size();
	 };
	 
	 /**
	  * Returns the actions as plain text
	  * @return String
	  **/
	 public String toString() {
		
        String out = new String();
        
        this.recount();
        
        out += "Any Enabled        : " + anyEnabled + "\n";
        out += "Number Enabled     : " + enabledCount + "\n";
        out += "Actions            :" + "\n\n";
        
        for(int i=0, size=actions.size(); i<size; i++){
        	ActionDefn action = getAction(i);
        	out += action.toString() ; 
        }
        
        return out;
	 };
	 
	 /**
	  * updates the number of enabled actions
	  * @param actionDefn
	  * @param addOrRemove
	  **/ 
	 private synchronized void updateCounts(ActionDefn actionDefn, int  addOrRemove){
	 	if(addOrRemove == ADD){
	 		if ((actionDefn.isCommandEnabled()) || (actionDefn.isEmailEnabled()) ){
	 	 		 enabledCount++;
	 	 		 anyEnabled=true;		
	 		}
	 	}
	 	else{
	 		if(((actionDefn.isCommandEnabled()) || (actionDefn.isEmailEnabled())) ){
	 			if(enabledCount > 0) 
	 				enabledCount--;
	 			if(enabledCount == 0)
	 		 		anyEnabled=false;		
	 		}
	 	}
	 };
	 
	/**
	 * Writes the object to the output stream.
	 * @param output - the output stream
	 * @param thisClassVersion - the object class version
	 * @throws IOException
	 **/
	 public void write(DataOutputStream output,
			int thisClassVersion)
	throws IOException {
		int vSize = actions.size();
		output.writeInt( vSize );
   		for (int n = 0; n < vSize; n++)
   		{
   			getAction( n ).write( output, thisClassVersion );
   		}
	}
}
