/*
 * Swing action that asks for a target file and writes the graph as JPEG, PNG or PostScript,
 * choosing the format from whichever file filter is active in the chooser. The raster formats pass
 * the graph's rendered image to ImageIO. PostScript sends the graph object itself, as a Printable,
 * to a stream print service that writes into the file. An inner chooser corrects the file
 * extension and asks for confirmation before an existing file is overwritten.
 */
package kea.programs.dialogBoxes.io;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.SimpleDoc;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import kea.io.JpegFileFilter;
import kea.io.KeaFileFilter;
import kea.io.PngFileFilter;
import kea.io.PostScriptFileFilter;
import kea.programs.icons.KeaIcon;
import kea.programs.plot.Graph;
import kea.util.FileIO;

public class SaveGraphAction extends AbstractAction{
	
	/**
	 * Parent window for the chooser and every error dialog.
	 */
	private final Window _owner;
	private final Graph _graph;
	
	/**
	 * The filters are held as fields so that saveGraph can tell the format by identity comparison
	 * with the chooser's active filter.
	 */
	private final JpegFileFilter _jpegFileFilter;
	private final PngFileFilter _pngFileFilter;
	private final PostScriptFileFilter _postScriptFileFilter;
	
	public SaveGraphAction(Window window,Graph graph){
		super();
		
		_owner = window;
		_graph = graph;
		_jpegFileFilter = new JpegFileFilter();
		_pngFileFilter = new PngFileFilter();
		_postScriptFileFilter = new PostScriptFileFilter();
		
		putValue(Action.NAME, "Save Graph..."); 
		putValue(Action.SHORT_DESCRIPTION, "Saves graph image."); 
		putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_G));
		putValue(Action.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_DOWN_MASK));
		putValue(Action.SMALL_ICON,KeaIcon.SaveGraph.getImageIcon());

	}
	
	/**
	 * IOExceptions from writing are shown in a dialog. Any other exception, including the
	 * IllegalArgumentException for an unrecognised filter, is only printed to standard error.
	 */
	public void actionPerformed(ActionEvent a){
		try{
			this.saveGraph();
		}catch(IOException ioe){
			 JOptionPane.showMessageDialog(_owner,"Unable to save graph to file.","IOException Error", JOptionPane.ERROR_MESSAGE);
		}catch(Exception e){
			 e.printStackTrace();
		}
	}
	
	private void saveGraph() throws IOException{
		
		GraphFileChooser chooser = new GraphFileChooser();
		// Removing the accept-all filter leaves only the three filters added below to choose from,
		// so the branch further down can map the active filter to a format.
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
	    chooser.addChoosableFileFilter(_jpegFileFilter);
	    chooser.addChoosableFileFilter(_postScriptFileFilter);
	    chooser.addChoosableFileFilter(_pngFileFilter);

	    File file = null;
	    
	    chooser.setDialogTitle("Save graph image"); 
	    
	    int returnValue = chooser.showSaveDialog(_owner);
	    
	    // Cancelling or closing the dialog writes nothing.
	    if(returnValue == JFileChooser.APPROVE_OPTION) {  
	    	file = chooser.getSelectedFile(); 
	    	
	    	if(chooser.getFileFilter() == _jpegFileFilter ){
	    		this.saveGraphAsJPEG(file);
	    	}else if(chooser.getFileFilter() == _pngFileFilter ){
	    		this.saveGraphAsPNG(file);
	    	}else if(chooser.getFileFilter() == _postScriptFileFilter ){
	    		this.saveGraphAsPostScript(file);
	    	}else{
	    		throw new IllegalArgumentException("Could not identify correct FileFilter: " + chooser.getFileFilter().getDescription());	
	    	}
	    }
	}
	
	private void saveGraphAsJPEG(File file) throws IOException{
		ImageIO.write(_graph.createImage(),"jpeg",file);
	}
	
	private void saveGraphAsPNG(File file) throws IOException{
		ImageIO.write(_graph.createImage(),"png",file);
	}
	
	private void saveGraphAsPostScript(File file) throws IOException{
		
		final StreamPrintServiceFactory[] spsf = StreamPrintServiceFactory.lookupStreamPrintServiceFactories
        (DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript");

		// The first matching factory is used. The stream is closed in finally whether or not
		// printing succeeded.
		StreamPrintServiceFactory factory = spsf[0];
		FileOutputStream fos = new FileOutputStream(file);
		try{
			PrintService ps = factory.getPrintService(fos);
			
			// Passing no attributes leaves every print setting at the service's defaults.
			PrintRequestAttributeSet attributes = null;
			this.printToService(ps,attributes);
		}finally{
			fos.close();
		}
		
	}
	
	private void printToService(PrintService printService, PrintRequestAttributeSet attributes) {
		DocFlavor.SERVICE_FORMATTED flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
		
	    // The graph is the document data itself, so it has to be a Printable to match this flavor.
	    // No document attributes are set.
	    SimpleDoc sd = new SimpleDoc(_graph, flavor, null);

	    DocPrintJob printJob = printService.createPrintJob();
	    try {
	      // A print failure is reported here and not rethrown, so saveGraphAsPostScript returns
	      // normally and actionPerformed never sees it as an IOException.
	      printJob.print(sd, attributes);
	    } catch (PrintException pe) {
	    	JOptionPane.showMessageDialog(_owner,"Unable to print.","Print Error", JOptionPane.ERROR_MESSAGE);
	    }
	}
	
	/*------------------------------------- File Chooser Inner Class ------------------------------------------***/
	
	private class GraphFileChooser extends JFileChooser {
		/**
		 * Corrects the extension first, then checks for an existing file. The corrected file is
		 * set after approval, so the getSelectedFile call in saveGraph returns the corrected name.
		 */
		public void approveSelection() {
			
			File file = FileIO.ensureCorrectFileExtension(this.getSelectedFile(),(KeaFileFilter)this.getFileFilter());
			 
    		if(okToSave(file,super.getCurrentDirectory())){
    			super.approveSelection(); 
    			this.setSelectedFile(file);
    		}
		}

		private boolean okToSave(File file,File dir) {
			// Compares the corrected name with each file in the current directory that the active
			// filter accepts. A match leads to the overwrite prompt, and no match lets the save go
			// ahead.
			File[] children =  dir.listFiles((KeaFileFilter)this.getFileFilter());
		
			for(int i=0; i < children.length; i++){
				String name = children[i].getName();
				if (name.equals(file.getName())){
					return this.okToOverwrite(name); //return - we've found the only candidate.
				}   
			}
			
			return true; //file does not exist
		}

		/**
		 * Returns true only for Yes. Choosing No or closing the prompt keeps the chooser open,
		 * because approveSelection is then never passed on.
		 */
		private boolean okToOverwrite(String fileName) {
			int response = JOptionPane.showConfirmDialog(this, "'" + fileName + "' already exists.  Do you want to replace it?", "Warning", JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);

			if (response == JOptionPane.YES_OPTION){
				return true;
			}else{
				return false;
			}
		}
	}
}
