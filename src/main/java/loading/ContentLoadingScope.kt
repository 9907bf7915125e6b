package loading

/** Receiver of content shown inside a loading layout once loading has finished. */
interface ContentLoadingScope
