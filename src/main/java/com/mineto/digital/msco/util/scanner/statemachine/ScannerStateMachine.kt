/*
 * Combines code-scan and preview-update listening into one state machine contract.
 */
package com.mineto.digital.msco.util.scanner.statemachine

interface ScannerStateMachine: CodeScanListener, PreviewUpdateListener
